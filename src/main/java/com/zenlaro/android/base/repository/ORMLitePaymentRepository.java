/*
 * Stores payment requests, keyed by client order id, in a local ORMLite table and keeps their
 * status in step with server responses. Reads return the first row for an order id, or null.
 * Writes use createOrUpdate or an update builder filtered by order id. updatePayment and
 * queryLastModifiedDate share one rule: a response counts as current when the stored last-modified
 * date is not later than the response's date, and a fixed fallback date stands in for any missing
 * date. Upgrades from versions before 31 drop and recreate the table, discarding every stored
 * payment.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;
import android.text.TextUtils;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.payments.model.payment.PaymentModel;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ORMLitePaymentRepository extends OrmLiteRepository implements PaymentRepository {

	private static final String TAG = "ORMLitePaymentRepository";

	public ORMLitePaymentRepository(Context context, RepositoryHelper repositoryHelper) {
		// The cast fails with a ClassCastException unless the helper is a ZapperDatabaseHelperV2.
		super(context, (ZapperDatabaseHelperV2) repositoryHelper);
	}

	@Override
	public PaymentModel getPaymentRequest(String clientOrderId) {
		RuntimeExceptionDao<PaymentModel, String> paymentModelDao = repositoryHelper.getRuntimeExceptionDao(PaymentModel.class);
		Map<String, Object> whereClause = new HashMap<>();
		whereClause.put("clientOrderId", clientOrderId);
		// Filters on the clientOrderId column; the loop returns on its first pass, so only the
		// first row counts and an empty result gives null.
		List<PaymentModel> resultList = paymentModelDao.queryForFieldValues(whereClause);
		for (PaymentModel p : resultList) {
			return p;
		}
		return null;
	}

	@Override
	public boolean exists(String clientOrderId) {
		RuntimeExceptionDao<PaymentModel, String> paymentModelDao = repositoryHelper.getRuntimeExceptionDao(PaymentModel.class);
		try {
			QueryBuilder<PaymentModel, String> qb = paymentModelDao.queryBuilder();
			Where<PaymentModel, String> where = qb.where();
			where.eq("clientOrderId", clientOrderId);
			// Counts matching rows in SQL rather than loading them; a SQLException is logged and
			// reported as false, the same as no row.
			long count = qb.countOf();
			return count > 0;
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return false;
	}

	@Override
	public boolean savePaymentRequest(PaymentModel paymentModel) {
		try {
			RuntimeExceptionDao<PaymentModel, String> paymentModelDao = repositoryHelper.getRuntimeExceptionDao(PaymentModel.class);
			// Inserts the model, or replaces the row with the same id; RuntimeExceptionDao reports
			// database errors as RuntimeException, and these are logged and returned as false.
			paymentModelDao.createOrUpdate(paymentModel);
			return true;
		} catch (RuntimeException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return false;
	}

	@Override
	public List<PaymentModel> getAllPendingPayments() {
		try {
			RuntimeExceptionDao<PaymentModel, String> paymentModelDao = repositoryHelper.getRuntimeExceptionDao(PaymentModel.class);
			QueryBuilder<PaymentModel, String> queryBuilder = paymentModelDao.queryBuilder();
			// Sorts on the Id column in descending order, and the completed filter keeps only
			// payments still in progress; on a SQLException the method returns null rather than an
			// empty list.
			queryBuilder.orderBy("Id", false);
			Where<PaymentModel, String> where = queryBuilder.where();
			where.eq("completed", false);
			return paymentModelDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return null;
	}

	@Override
	public boolean updatePayment(String clientOrderId, PaymentStatusEnum paymentStatus, String paymentResponse, boolean completed) {
		try {
			boolean isLastModified = false;
			String updatedDate = "";
			// The payment may be null; a missing row is then treated like a missing date.
			PaymentModel payment = getPaymentRequest(clientOrderId);

			ZapperLog.d(TAG, "UpdatePaymentDataJournal", "-- " + clientOrderId + " --");

			// With a response, the dates decide: a stored time of 10:05 against a response time of
			// 10:00 leaves isLastModified false and writes nothing, while equal times still
			// update.
			if (!TextUtils.isEmpty(paymentResponse)) {
				PaymentResponse pr = new PaymentResponse(paymentResponse);
				Date currentDate;
				Date newDate;
				// The pattern comes from a string resource and is applied with the English locale;
				// a date string that does not match it throws ParseException, which is caught
				// below and reported as false.
				DateFormat utcFormat = new SimpleDateFormat(context.getString(R.string.alt_long_server_date_millisecondsZ_formatV2), Locale.ENGLISH);

				if (payment != null && !TextUtils.isEmpty(payment.getLastModifiedUTCDate())) {
					currentDate = utcFormat.parse(payment.getLastModifiedUTCDate());
				} else {
					// A missing row or empty stored date uses the fallback, so a response dated
					// after it passes the check; with no row, the update then matches nothing and
					// the method returns false.
					currentDate = utcFormat.parse("1985-02-25T00:00:00.000Z");
				}

				if (!TextUtils.isEmpty(pr.paymentStatus.getLastModifiedUTCDate())) {
					newDate = utcFormat.parse(pr.paymentStatus.getLastModifiedUTCDate());
				} else {
					newDate = utcFormat.parse("1985-02-25T00:00:00.000Z");
				}

				ZapperLog.d(TAG, "UpdatePaymentDataJournal", "-- Current Date" + currentDate.toString());
				ZapperLog.d(TAG, "UpdatePaymentDataJournal", "-- New Date" + newDate.toString());

				if (currentDate.before(newDate) || currentDate.equals(newDate)) {
					isLastModified = true;
					// Saves the response's own date string, so the row's date moves forward with
					// each accepted response.
					updatedDate = pr.paymentStatus.getLastModifiedUTCDate();
				}
			} else {
				// Without a response, an update happens only for an existing row whose status
				// differs, and the row's stored date is written back unchanged.
				if (payment != null && payment.getPaymentStatus() != paymentStatus) {
					isLastModified = true;
					updatedDate = payment.getLastModifiedUTCDate();
				}
			}

			if (isLastModified) {
				ZapperLog.d(TAG, "UpdatePaymentDataJournal", "-- Updating");
				RuntimeExceptionDao<PaymentModel, String> paymentModelDao = repositoryHelper.getRuntimeExceptionDao(PaymentModel.class);
				UpdateBuilder<PaymentModel, String> updateBuilder = paymentModelDao.updateBuilder();
				updateBuilder.where().eq("clientOrderId", clientOrderId);
				updateBuilder.updateColumnValue("paymentStatus", paymentStatus);
				updateBuilder.updateColumnValue("lastModifiedUTCDate", updatedDate);
				// The response column is written only when a response was given, so a status-only
				// change keeps the earlier response text.
				if (paymentResponse != null && !TextUtils.isEmpty(paymentResponse)) {
					updateBuilder.updateColumnValue("paymentResponse", paymentResponse);
					updateBuilder.updateColumnValue("paymentResponse", paymentResponse);
				}
				updateBuilder.updateColumnValue("completed", completed);
				// update returns the number of rows changed; zero means no row had this order id,
				// and the method returns false.
				int result = updateBuilder.update();
				if (result > 0) {
					ZapperLog.d(TAG, "UpdatePaymentDataJournal", "-- Updated : " + new Gson().toJson(getPaymentRequest(clientOrderId)));
					return true;
				} else {
					ZapperLog.d(TAG, "UpdatePaymentDataJournal", "-- Failed");
				}
			}
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		} catch (ParseException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return false;
	}

	@Override
	public boolean queryLastModifiedDate(PaymentResponse paymentResponse, String clientOrderId) throws ParseException {
		boolean response = false;
		String currentDateStr;
		Date currentDate;
		Date newDate;
		currentDateStr = getLastModifiedDate(clientOrderId);
		DateFormat utcFormat = new SimpleDateFormat(context.getString(R.string.alt_long_server_date_millisecondsZ_formatV2), Locale.ENGLISH);
		if (!TextUtils.isEmpty(currentDateStr)) {
			currentDate = utcFormat.parse(currentDateStr);
		} else {
			// getLastModifiedDate returns null when no row exists, and that case also lands on the
			// fallback date here.
			currentDate = utcFormat.parse("1985-02-25T00:00:00.000Z");
		}

		if (!TextUtils.isEmpty(paymentResponse.paymentStatus.getLastModifiedUTCDate())) {
			newDate = utcFormat.parse(paymentResponse.paymentStatus.getLastModifiedUTCDate());
		} else {
			newDate = utcFormat.parse("1985-02-25T00:00:00.000Z");
		}

		ZapperLog.d(TAG, "PaymentJournal", "-- Current Date" + currentDate.toString());
		ZapperLog.d(TAG, "PaymentJournal", "-- New Date" + newDate.toString());

		if (currentDate.before(newDate) || currentDate.equals(newDate)) {
			response = true;
		}

		return response;
	}

	/**
	 * Returns the first matching row's stored date, or null when no row matches.
	 */
	private String getLastModifiedDate(String clientOrderId) {
		RuntimeExceptionDao<PaymentModel, String> paymentModelDao = repositoryHelper.getRuntimeExceptionDao(PaymentModel.class);
		Map<String, Object> whereClause = new HashMap<>();
		whereClause.put("clientOrderId", clientOrderId);
		List<PaymentModel> resultList = paymentModelDao.queryForFieldValues(whereClause);
		for (PaymentModel p : resultList) {
			return p.getLastModifiedUTCDate();
		}
		return null;
	}

	@Override
	public void onCreate() {
		try {
			TableUtils.createTable(repositoryHelper.getConnectionSource(), PaymentModel.class);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void onUpgrade(int oldVersion, int newVersion) {
		ZapperLog.d(TAG, "onUpgrade of PaymentMthod");
		if (oldVersion < 31) {
			try {
				// With ignoreErrors set to true, a failed drop (for example, a missing table) does
				// not throw, so onCreate still runs.
				TableUtils.dropTable(repositoryHelper.getConnectionSource(), PaymentModel.class, true);
			} catch (SQLException e) {
				ZapperLog.e(TAG, e.getMessage(), e);
			}
			onCreate();
		}
	}
}
