/*
 * Backs StoreCardDao with Room: it writes store_cards rows through a reusable insertion adapter,
 * empties the table through one shared DELETE statement, and reads every row into StoreCardItem
 * objects. Both write methods run through CoroutinesRoom.execute and wrap their work in a database
 * transaction, returning Unit when done. The read method returns a Flow that Room re-runs whenever
 * store_cards changes, so collectors receive a fresh list after an insert or a clear. All three
 * work on the one RoomDatabase given to the constructor.
 */
package com.zenlaro.store_card.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of StoreCardDao, in the form Room's annotation processor generates (the
 * processor does not run in this build).
 */
public final class StoreCardDao_Impl implements StoreCardDao {
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert; its SQL and its bind order must both match the
     * store_cards columns.
     */
    private final EntityInsertionAdapter<StoreCardItem> __insertionAdapterOfStoreCardItem;

    /**
     * One prepared statement reused across calls; each use must pair acquire with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    public StoreCardDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStoreCardItem = new EntityInsertionAdapter<StoreCardItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // INSERT OR REPLACE makes a row whose id already exists replace the stored one, so
                // inserting an edited card overwrites it instead of failing on the primary key.
                return "INSERT OR REPLACE INTO `store_cards` (`id`,`cardTypeId`,`barcodeType`,`image`,`barcode`,`name`,`label`,`lastAccessed`,`created`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final StoreCardItem entity) {
                // Parameter indexes follow the column list in the query: id is 1 and created is 9.
                // Reordering one side without the other stores values in the wrong columns.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getCardTypeId());
                statement.bindString(3, entity.getBarcodeType());
                statement.bindString(4, entity.getImage());
                statement.bindString(5, entity.getBarcode());
                statement.bindString(6, entity.getName());
                // label and lastAccessed are the two columns that may hold null, so they go
                // through bindNullable; the other seven are bound as plain strings.
                bindNullable(statement, 7, entity.getLabel());
                bindNullable(statement, 8, entity.getLastAccessed());
                statement.bindString(9, entity.getCreated());
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM store_cards";
            }
        };
    }

    /**
     * Binds SQL NULL for a null value and the text otherwise, so a missing label is stored as
     * NULL.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object insertStoreCards(final List<StoreCardItem> storeCard, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // The whole list is written in one transaction. If any row throws, endTransaction
                // runs without setTransactionSuccessful and none of the rows are kept.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfStoreCardItem.insert(storeCard);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearTable(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // Acquired before the transaction and released in the outer finally, so the
                // statement goes back for reuse even when the delete or the transaction fails.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfClearTable.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<StoreCardItem>> getAllStoreCards() {
        // No arguments and no ORDER BY, so the list comes in whatever order SQLite returns the
        // rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM store_cards", 0);
        // false runs the query outside a transaction; the table name array is what makes the Flow
        // re-emit after changes to store_cards.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"store_cards"}, new Callable<List<StoreCardItem>>() {
            @Override
            @NonNull
            public List<StoreCardItem> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the table's column order need not match
                    // the constructor order below.
                    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cardTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeId");
                    final int _barcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeType");
                    final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _barcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _label = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _lastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccessed");
                    final int _created = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final List<StoreCardItem> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Only label and lastAccessed are checked for null before reading; the
                        // constructor takes the nine values in table order.
                        _result.add(new StoreCardItem(_cursor.getString(_id), _cursor.getString(_cardTypeId),
                                _cursor.getString(_barcodeType), _cursor.getString(_image), _cursor.getString(_barcode),
                                _cursor.getString(_name), _cursor.isNull(_label) ? null : _cursor.getString(_label),
                                _cursor.isNull(_lastAccessed) ? null : _cursor.getString(_lastAccessed),
                                _cursor.getString(_created)));
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even if building a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
