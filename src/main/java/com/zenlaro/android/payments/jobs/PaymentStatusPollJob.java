/*
 * Job that asks the payments broker once for an order's status and stores a completed result. If
 * the stored payment is already completed it does nothing. Otherwise, on a completed status it
 * sets the show-app-review flag, updates the repository and posts PaymentUpdatedEvent.
 * Unsuccessful responses are only logged, while thrown errors are retried by the job queue up to
 * the inherited limit.
 */
package com.zenlaro.android.payments.jobs;

import android.text.TextUtils;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.zenlaro.android.actionframework.event.PaymentUpdatedEvent;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.payments.events.CheckPaymentOnStartupStarted;
import com.zenlaro.android.payments.model.payment.PaymentModel;

public class PaymentStatusPollJob extends BaseInjectorJob {

    private static final String TAG = "PaymentStatusPollJob";
    private String clientOrderId;
    /**
     * Passed to the broker's status call; the first constructor sets it to the creation time, and
     * the second takes it from the caller.
     */
    private long lastRun;
    private int interval;
    /**
     * Only the first constructor sets this; jobs built with the second keep it false and never
     * post CheckPaymentOnStartupStarted.
     */
    private boolean isPendingPayment;

    public PaymentStatusPollJob(String clientOrderID, int interval, boolean isPendingPayment) {
        // The first poll waits one full interval: an interval of 3000 gives a 3000 ms delay before
        // onRun.
        super(new Params(Priority.HIGH.getId()).requireNetwork().delayInMs(interval));

        this.clientOrderId = clientOrderID;
        this.interval = interval;
        this.isPendingPayment = isPendingPayment;
        lastRun = System.currentTimeMillis();
    }

    public PaymentStatusPollJob(String clientOrderID, int interval, long lastRun, long delay) {
        // Here the queue delay comes from delay, independent of interval.
        super(new Params(Priority.HIGH.getId()).requireNetwork().delayInMs(delay));

        this.clientOrderId = clientOrderID;
        this.interval = interval;
        this.lastRun = lastRun;
    }

    @Override
    public void onRun() throws Throwable {


        ZapperLog.d(TAG, "PaymentJournal", "-- START --");
        ZapperLog.d(TAG, "PaymentJournal", "-- STATUS POLLING --");
        ZapperLog.d(TAG, "PaymentJournal", "-- Polling for : " + clientOrderId);

        PaymentModel paymentModel = paymentRepository.getPaymentRequest(clientOrderId);
        if (paymentModel != null && paymentModel.isCompleted()) {
            ZapperLog.d(TAG, "PaymentJournal", "-- paymentModel.isCompleted() : true");

        } else {
            // Also reached when no payment is stored, in which case a null model goes to the
            // broker.
            PaymentResponse paymentResponse = paymentsBroker.status(clientOrderId, paymentModel, interval, lastRun);

            if (paymentResponse != null && paymentResponse.isSuccess) {
                ZapperLog.d(TAG, "PaymentJournal", "-- PaymentResponse --");
                ZapperLog.d(TAG, "PaymentJournal", "-- " + new Gson().toJson(paymentResponse));

                if (paymentResponse.paymentStatus != null && paymentResponse.paymentStatus.isCompleted()) {
                    configurationBroker.setShowAppReview(true);
                    // PaymentUpdatedEvent is posted only when the repository reports that the
                    // update succeeded.
                    if (paymentRepository.updatePayment(
                            paymentResponse.paymentStatus.getClientOrderId(),
                            PaymentStatusEnum.getStatus(paymentResponse.paymentStatus.getPaymentStatusId()),
                            new Gson().toJson(paymentResponse.paymentStatus),
                            paymentResponse.paymentStatus.isCompleted())) {

                        eventBus.post(new PaymentUpdatedEvent(paymentResponse.paymentStatus.getClientOrderId(), paymentResponse.paymentStatus.getLastModifiedUTCDate()));
                    }
                }

                // Posted for any successful response of a pending-payment poll, whether or not the
                // payment has completed.
                if (paymentResponse.isSuccess && isPendingPayment) {
                    eventBus.post(new CheckPaymentOnStartupStarted());
                }
            } else if (paymentResponse == null) {
                ZapperLog.e(TAG, "PaymentJournal", "PaymentStatusPollJob response is null", new Exception("Response is null"));
            } else {
                // The logged text prefers the response message, then the status error description,
                // then a fixed default.
                String errorMessage = !TextUtils.isEmpty(paymentResponse.message) ? paymentResponse.message : paymentResponse.paymentStatus != null && !TextUtils.isEmpty(paymentResponse.paymentStatus.getErrorDescription()) ? paymentResponse.paymentStatus.getErrorDescription() : "PaymentStatusPollJob response message is null";
                ZapperLog.e(TAG, "PaymentJournal", errorMessage, new Exception(errorMessage));
            }

        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every throwable is retried; onCancel runs and logs only once the retry limit is used up.
        return RetryConstraint.RETRY;
    }

    @Override
    protected int getRetryLimit() {
        return super.getRetryLimit();
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        if (throwable != null) {
            ZapperLog.e(TAG, throwable.getMessage(), throwable);
        }
    }
}
