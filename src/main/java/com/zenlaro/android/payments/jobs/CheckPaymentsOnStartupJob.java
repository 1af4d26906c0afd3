/*
 * Startup job that resumes the first pending payment in the repository once a network is
 * available. A stored payment still in PENDING status is resubmitted from its saved request JSON,
 * and any other status is handed to a status poll job. Both paths are skipped when a job for that
 * client order id is already running, and the new job is queued under that same id.
 */
package com.zenlaro.android.payments.jobs;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.payments.model.payment.PaymentModel;

import java.util.List;

public class CheckPaymentsOnStartupJob extends BaseInjectorJob {
	private static final String TAG = "CheckPaymentsOnStartupJob";

	public CheckPaymentsOnStartupJob() {
		super(new Params(Priority.HIGH.getId()).requireNetwork());
	}

	@Override
	public void onRun() throws Throwable {

		List<PaymentModel> pendingPayments = paymentRepository.getAllPendingPayments();

		if (pendingPayments != null && pendingPayments.size() > 0) {
			// Only the first entry is examined, even when several are pending.
			PaymentModel paymentModel = pendingPayments.get(0);
			if (paymentModel.getPaymentStatus().equals(PaymentStatusEnum.PENDING)) {
				boolean isRunning = mJobQueue.isRunning(paymentModel.getClientOrderId());
				if (!isRunning) {
					ZapperLog.d(TAG, "JobQueueJournal", "-- ADDING PaymentSubmitJob from CheckPaymentsOnStartupJob--");
					ZapperLog.d(TAG, "JobQueueJournal", "PaymentRequest : " + new Gson().toJson(paymentModel.getPaymentRequest()));
					ZapperLog.d(TAG, "JobQueueJournal", "start Polling : true");
					ZapperLog.d(TAG, "JobQueueJournal", "delay : " + 0);
					// The stored request is parsed back from JSON; the arguments match the log
					// lines above: polling on, delay 0.
					mJobQueue.addJobInBackground(new PaymentSubmitJob(new Gson().fromJson(paymentModel.getPaymentRequest(), PaymentRequest.class), true, 0, true), paymentModel.getClientOrderId());
				}
			} else {
				boolean isRunning = mJobQueue.isRunning(paymentModel.getClientOrderId());
				if (!isRunning) {
					ZapperLog.d(TAG, "JobQueueJournal", "-- ADDING PaymentStatusPollJob from CheckPaymentsOnStartupJob--");
					ZapperLog.d(TAG, "JobQueueJournal", "PaymentRequest : " + new Gson().toJson(paymentModel.getPaymentRequest()));
					ZapperLog.d(TAG, "JobQueueJournal", "delay : " + configurationBroker.getPaymentPollingInterval());
					// Polls after the configured interval and marks the job as a pending-payment
					// poll, so a successful response also posts CheckPaymentOnStartupStarted.
					mJobQueue.addJobInBackground(new PaymentStatusPollJob(paymentModel.getClientOrderId(), configurationBroker.getPaymentPollingInterval(), true), paymentModel.getClientOrderId());
				}
			}
		}
	}

	@Override
	protected void onCancel(int cancelReason, Throwable throwable) {
		if (throwable != null) {
			ZapperLog.e(TAG, throwable.getMessage(), throwable);
		}
	}
}
