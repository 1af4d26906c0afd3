/*
 * Keeps a scan history in a local SQLite table and keeps it in step with the rest of the app.
 * recordHistory URL-encodes the content and either refreshes the date of a matching row or inserts
 * a new one. getHistory reads and decodes the rows and trims old unblocked entries, while
 * blockHistory, removeHistory and updatePaymentHistory change rows in place. Every method that
 * touches the database runs under mLockObject, and numRows takes that lock again, which Java's
 * reentrant monitors allow. Content is stored URL-encoded, so every where clause must compare
 * against encoded values, and each successful change calls PreloadHistoryTask.preload.
 */
package la.droid.lib.zapper.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.zcore.logcat.ZapperLog;
import com.google.zxing.BarcodeFormat;
import com.zenlaro.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import la.droid.lib.model.HistoryItem;
import la.droid.lib.zapper.tasks.PreloadHistoryTask;
import la.droid.lib.zxing.result.PaymentParsedResult;

public class HistoryUtil {
	public static final String TAG = "HistoryUtil";
	/**
	 * getHistory trims unblocked rows only once more than this many rows come back.
	 */
	private static final int MAX_HISTORY_SIZE = 250;
	
	/**
	 * Single helper owning the history table; its column names are public so the outer methods can
	 * build their own clauses.
	 */
	public static class BaseQr extends SQLiteOpenHelper {
		public static final String HISTORY_TABLE_NAME = "historia";
		private static BaseQr instance = null;
		private static final String DATABASE_NAME = "BddQr";
		/**
		 * onUpgrade acts only when moving from below 100 to exactly 110.
		 */
		private static final int DATABASE_VERSION = 110;		
		/**
		 * Dates are written as seconds since the epoch (getTime() / 1000), not milliseconds.
		 */
		public static final String c_date = "fecha";
		public static final String c_type = "tipo";
		/**
		 * Holds the text '1' or '0': blockHistory writes either, and inserts start at '0'.
		 */
		public static final String c_blocked = "bloqueado";
		public static final String c_content = "contenido";
		public static final String c_visible = "visible";
		public static final String c_barcode= "barcode";
		/**
		 * The table has no key or unique constraint, so duplicates are kept out only by the lookup
		 * in recordHistory.
		 */
		private static final String DICTIONARY_TABLE_CREATE =
			"CREATE TABLE " + HISTORY_TABLE_NAME + " ("
			+ c_date + " INTEGER, "
			+ c_type + " TEXT, "
			+ c_blocked + " TEXT, "
			+ c_content + " TEXT, "
			+ c_visible + " TEXT, "
			+ c_barcode + " TEXT);";
		
		private BaseQr(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		/**
		 * Lazy singleton with no locking of its own; it is only called inside mLockObject. Callers
		 * close the helper after each use, and the next getWritableDatabase or getReadableDatabase
		 * opens it again.
		 */
		public static BaseQr get(Context context) {
			if(instance == null) instance = new BaseQr(context);
			return instance;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DICTIONARY_TABLE_CREATE);			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Databases older than 100 lack the barcode column; adding it with a QR_CODE default
			// labels old rows as QR codes. For example, 90 to 110 adds the column, while 100 to
			// 110 does nothing. A failure is logged, not rethrown.
			if (oldVersion < 100 && newVersion == 110) {
				try {
					db.execSQL("ALTER TABLE " + HISTORY_TABLE_NAME + " ADD COLUMN " 
							+ c_barcode + " TEXT DEFAULT '" + BarcodeFormat.QR_CODE.toString() + "';");
				} catch (Exception e) {
					ZapperLog.e(TAG,e.getMessage(), e);
				}
			}
		}
	}
	
	public final static Object mLockObject = new Object();
	
	public static void recordHistory(Context context, String content, String visible, boolean in, String barcode) {
		recordHistory(context, content, visible, in, barcode, null);
	}
	public static void recordHistory(Context context, String content, String visible, boolean in, String barcode, String xQrToReplace) {
		// Stamps the entry with the current time.
		recordHistory(context, content, visible, in, barcode, xQrToReplace, new Date(System.currentTimeMillis()));
	}
	
	public static void recordHistory(Context context, String content, String visible, boolean in, String barcode, String xQrToReplace, Date history_date) {
		synchronized (mLockObject) {
			try {
				// contents with the encryption prefix are not recorded
				if (!content.startsWith(context.getString(R.string.qrd_lib_encryption_prefix))) {

					// Replacing deletes only incoming ('I') rows holding the old content, before
					// the new entry is written.
					if (xQrToReplace != null) {
						removeHistory(context, xQrToReplace, true);
					}

					// The double-escaped forms must go first. Run the other way, "\\:" would
					// become "\:" through the single-escape pass and keep a stray backslash.
					visible = visible.replace("\\\\:", ":");
					visible = visible.replace("\\\\;", ";");
					visible = visible.replace("\\:", ":");
					visible = visible.replace("\\;", ";");

					BaseQr sbdQr = BaseQr.get(context);
					// Content is encoded so that the lookup, update and insert below match the
					// encoded values already stored.
					content = URLEncoder.encode(content, context.getString(R.string.qrd_lib_utf8));

					// The cut happens before encoding: 100 characters become 59 plus "..." = 62.
					// The encoded form can still be longer.
					if (visible.length() > 62)
						visible = visible.substring(0, 59) + "...";

					visible = URLEncoder.encode(visible, context.getString(R.string.qrd_lib_utf8));
					// "I" marks incoming entries, which is the type removeHistory matches when
					// onlyIn is set.
					String sType = in ? "I" : "O";

					// quotes are doubled so the barcode can't break out of the SQL string literal
					barcode = String.valueOf(barcode).replace("'", "''");

					SQLiteDatabase db = sbdQr.getWritableDatabase();
					Cursor cursor = null;
					// The lookup matches content and barcode together, but the UPDATE below sets
					// the date on every row with this content, whatever its barcode.
					cursor = db.query(BaseQr.HISTORY_TABLE_NAME,
							new String[] { BaseQr.c_content }, BaseQr.c_content + " = '"
									+ content + "' AND " + BaseQr.c_barcode
									+ "='" + barcode + "'", null, null, null,
							null);
					if (cursor != null && cursor.moveToFirst()) {
						if (HistoryUtil.numRows(db, BaseQr.c_content
								+ "='" + content + "'") == 0)
							ZapperLog.e(
									TAG,
									"recordHistory - history wasn't updated",
									new Exception(
											"recordHistory - history wasn't updated"));
						db.execSQL("UPDATE "
								+ BaseQr.HISTORY_TABLE_NAME
								+ " SET "
								+ BaseQr.c_date
								+ " = "
								+ (history_date.getTime() / 1000) + " WHERE "
								+ BaseQr.c_content + " = '" + content + "'");
					} else {
						// New rows start unblocked ('0').
						db.execSQL("INSERT INTO "
								+ BaseQr.HISTORY_TABLE_NAME
								+ "( "
								+ BaseQr.c_date
								+ ", "
								+ BaseQr.c_type
								+ ", "
								+ BaseQr.c_content
								+ ", "
								+ BaseQr.c_visible
								+ ", "
								+ BaseQr.c_blocked
								+ ", "
								+ BaseQr.c_barcode
								+ " ) VALUES ("
								+ (history_date.getTime() / 1000)
								+ ", '"
								+ sType
								+ "', '"
								+ content
								+ "', '"
								+ visible + "', '" + "0" + "', '" + barcode
								+ "')");
					}
					db.close();
					sbdQr.close();

					if (cursor != null) {
						cursor.close();
					}

					PreloadHistoryTask.preload(context);

				}
			} catch (Exception e) {
				// Encoding and SQL failures are logged and swallowed, so the caller gets no
				// signal.
				ZapperLog.e(TAG, e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Returns null rather than an empty list when nothing matches or on any exception, so callers
	 * must check for null.
	 */
	public static List<HistoryItem> getHistory(Context context, String filter) {
		synchronized (mLockObject) {
		    BaseQr sbdQr = null;
		    SQLiteDatabase db = null;
		    Cursor cursor = null;
	        
		    try {
		        sbdQr = BaseQr.get(context);
		        
	            String where = null;
	            // The filter is encoded like the stored content so the substring match lines up;
	            // "a b", for example, becomes "a+b".
	            if (filter != null && filter.length() != 0) {
	                where = BaseQr.c_content + " LIKE '%" + URLEncoder.encode(filter, context.getString(R.string.qrd_lib_utf8)) + "%'";
	            }
	
	            db = sbdQr.getReadableDatabase();
	            // Sorts unblocked ('0') rows before blocked ones, each group oldest first.
	            cursor = db.query(
	                    BaseQr.HISTORY_TABLE_NAME, 
	                    new String[] { 
	                            BaseQr.c_blocked,
	                            BaseQr.c_type,
	                            BaseQr.c_content, 
	                            BaseQr.c_visible,
	                            BaseQr.c_date,
	                            BaseQr.c_barcode
	                    },
	                    where, 
	                    null, 
	                    null, 
	                    null, 
	                    BaseQr.c_blocked + ", " + BaseQr.c_date);
	
	            if (cursor == null || cursor.getCount() == 0) {
	                try {
	                    db.close();
	                    sbdQr.close();
	                    if (cursor != null) {
	                        cursor.close();
	                    }
	                } catch (Exception e) {
	                    ZapperLog.e(TAG, e.getMessage(), e);
	                }
	                return null;
	            }

	            // Columns arrive in the order requested (blocked, type, content, visible, date,
	            // barcode), and HistoryItem receives them in that order.
	            int columns = cursor.getColumnCount();
	            List<HistoryItem> history = new ArrayList<HistoryItem>();    
	            while (cursor.moveToNext()) {
	                String[] object = new String[columns];
	                for (int i = 0; i < columns; i++) {
	                    // Every column is decoded, including date and blocked. A NULL column makes
	                    // URLDecoder throw, and the whole call then returns null through the
	                    // catch.
	                    object[i] = URLDecoder.decode(cursor.getString(i), context.getString(R.string.qrd_lib_utf8));
	                }
	                history.add(new HistoryItem(context, object));
	            }
	            cursor.close();

	            // past the maximum amount of history entries, the unblocked ones older than the last kept entry are deleted
	            if (history.size() > MAX_HISTORY_SIZE) {
	                // Uses the date of the 250th newest entry as the cutoff. Unblocked rows
	                // dated strictly earlier are deleted, but the already-built list is still
	                // returned in full.
	                List<Integer> dates = new ArrayList<Integer>();
	                for (HistoryItem item : history) {
	                    dates.add(item.date);
	                }
	                Collections.sort(dates, Collections.reverseOrder());
	                // With 300 rows sorted newest first, index 249 is the 250th newest date.
	                // Unblocked rows strictly older are deleted, while rows sharing that date and
	                // all blocked rows stay.
	                int oldestDate = dates.get(MAX_HISTORY_SIZE - 1);
	                // A writable handle is needed for the delete; the cursor has already been
	                // closed.
	                db = sbdQr.getWritableDatabase();
	                db.execSQL("DELETE FROM " + BaseQr.HISTORY_TABLE_NAME + " WHERE " + BaseQr.c_date + " < " + oldestDate + " AND " + BaseQr.c_blocked + " = '0'");
	            }
	            db.close();
	            sbdQr.close();
	            return history;
            
		    } catch (Exception e) {
		        ZapperLog.e(TAG, e.getMessage(), e);
	            // Each close has its own try because any of the three may still be null, depending
	            // on where the failure happened.
	            try {
	                cursor.close();
	            } catch (Exception ex) {}
	            
	            try {
	                db.close();
	            } catch (Exception ex) {}
	            
	            try {
	                sbdQr.close();
	            } catch (Exception ex) {}
			
	            return null;
		    }
		}
	}
	
	private static String constructQueryPrefix(Context context, String clientOrderId) throws UnsupportedEncodingException {
		// Encodes the prefix so it matches stored content; order id 42 gives "ZT%3APAY%3A42".
		return URLEncoder.encode("ZT:PAY:" + clientOrderId, context.getString(R.string.qrd_lib_utf8));
	}
	
	/**
	 * Replaces the content of every row whose stored content starts with the payment prefix. It then
	 * refreshes the preload and broadcasts the status, order id and raw text locally.
	 */
	public static void updatePaymentHistory(Context context, PaymentParsedResult result) {
		synchronized (mLockObject) {
			BaseQr sbdQr = null;
			SQLiteDatabase db = null;
			
			String rawText = result.getRawText();
			try {
				sbdQr = BaseQr.get(context);
				db = sbdQr.getWritableDatabase();
				// The stored copy is encoded, while the broadcast below carries the unencoded raw
				// text.
				rawText = URLEncoder.encode(rawText, context.getString(R.string.qrd_lib_utf8));
				String prefix = constructQueryPrefix(context, String.valueOf(result.getClientOrderId()));
				// instr(...) = 1 means the prefix sits at position 1, a starts-with test. The
				// prefix is passed as a bound argument, so its '%' characters are not read as LIKE
				// wildcards.
				String where = "instr(" + BaseQr.c_content + ", ?) = 1";
				if (HistoryUtil.numRows(db, where, prefix) == 0) 
					ZapperLog.e(TAG, "updatePaymentHistory - history wasn't updated: "+result.getPaymentId(), 
							new Exception("updatePaymentHistory - history wasn't updated: "+result.getPaymentId()));
				// Only the where clause uses the bound prefix; the new content is placed in the
				// statement text.
				db.execSQL("UPDATE " + BaseQr.HISTORY_TABLE_NAME +
						" SET " + BaseQr.c_content + " = '" + rawText + "'" +
						" WHERE " + where, new Object[] { prefix });
				
				PreloadHistoryTask.preload(context);

				// Listeners are found by the action string from resources, and the extras are
				// keyed by resource strings too.
				Intent i = new Intent(context.getString(R.string.update_history_intent_filter));
				i.putExtra(context.getString(R.string.payment_status), result.getStatus());
				i.putExtra(context.getString(R.string.payment_order_id), result.getClientOrderId());
				i.putExtra(context.getString(R.string.payment_raw_data), result.getRawText());
				LocalBroadcastManager.getInstance(context).sendBroadcast(i);
				
			} catch (Exception e) {
				ZapperLog.e(TAG, e.getMessage(), e);
			} finally {
				// If getWritableDatabase failed, db is null and the resulting exception is only
				// logged here.
				try {
					db.close();
					sbdQr.close();
				} catch (Exception e) {
					ZapperLog.e(TAG, e.getMessage(), e);
				}
				ZapperLog.d("DEV TEST", "History util finally block");
			}
		}
	}	

	/**
	 * Counts distinct content values matching the raw where clause, not rows. Two rows with the
	 * same content count as 1. The caller must build the clause with already-encoded values, or
	 * pass them as arguments.
	 */
	public static int numRows(SQLiteDatabase db, String where, String... args) {
		synchronized (mLockObject) {
			// Uses a DISTINCT query on content, which gives the counting rule described above.
			int count = 0;
			Cursor cursor = db.query(true, BaseQr.HISTORY_TABLE_NAME, 
						new String[] { BaseQr.c_content }, where, args, null,
				null, null, null);
			cursor.moveToFirst();
			count = cursor.getCount();
			cursor.close();
			return count;
		}
	}

	/**
	 * Blocked rows survive both the trim in getHistory and removeHistory(null).
	 */
	public static void blockHistory(Context context, String content, boolean block) {
		synchronized (mLockObject) {
		    BaseQr sbdQr = null;
		    SQLiteDatabase db = null;
		    try {
		        sbdQr = BaseQr.get(context);
		        db = sbdQr.getWritableDatabase();
		        content = URLEncoder.encode(content, context.getString(R.string.qrd_lib_utf8));
		        String b = block ? "1" : "0";
		        // When nothing matches, the error is logged and the UPDATE still runs, changing no
		        // rows.
		        if (HistoryUtil.numRows(db, BaseQr.c_content + "='" + content + "'") == 0) 
		            ZapperLog.e(TAG, "blockHistory - history wasn't updated",
		                    new Exception("blockHistory - history wasn't updated"));
		        db.execSQL("UPDATE " + BaseQr.HISTORY_TABLE_NAME + " SET "
		                + BaseQr.c_blocked + " = '" + b + "' WHERE "
		                + BaseQr.c_content + " = '" + content + "'");

		        PreloadHistoryTask.preload(context);

		    } catch (Exception e) {
		        ZapperLog.e(TAG, e.getMessage(), e);
		    } finally {
		        try {
		            db.close();
		            sbdQr.close();
		        } catch (Exception e) {
		            ZapperLog.e(TAG, e.getMessage(), e);
		        }
		    }
		}
	}
	
	/**
	 * Borra las entradas con ese contenido, o todo el historial no bloqueado si content es null
	 */
	public static void removeHistory(Context context, String content) {
		removeHistory(context, content, false);
	}

	private static void removeHistory(Context context, String content, boolean onlyIn) {
		synchronized (mLockObject) {
			BaseQr sbdQr = null;
			SQLiteDatabase db = null;

			try {
				sbdQr = BaseQr.get(context);
				db = sbdQr.getWritableDatabase();
				// With null content only unblocked rows go. With given content, matching rows go
				// whether blocked or not.
				if (content == null)
					db.execSQL("DELETE FROM " + BaseQr.HISTORY_TABLE_NAME
							+ " WHERE " + BaseQr.c_blocked + " = '0'");
				else {
					// onlyIn narrows the delete to incoming rows and is set only by recordHistory
					// when replacing.
					String wh = onlyIn ? " AND " + BaseQr.c_type + " = 'I'"
							: "";
					db.execSQL("DELETE FROM "
							+ BaseQr.HISTORY_TABLE_NAME
							+ " WHERE "
							+ BaseQr.c_content
							+ " = '"
							+ URLEncoder.encode(content,
									context.getString(R.string.qrd_lib_utf8))
							+ "'" + wh);
				}

				PreloadHistoryTask.preload(context);

			} catch (Exception e) {
				ZapperLog.e(TAG, e.getMessage(), e);
			} finally {
				try {
					db.close();
					sbdQr.close();
				} catch (Exception e) {
					ZapperLog.e(TAG, e.getMessage(), e);
				}
			}
		}
	}
}
