/*
 * Asks paymentsBroker to terminate the payment for one client order and reports the outcome on
 * eventBus. TerminatePaymentFinished is posted when the broker returns true.
 * TerminatePaymentFailed is posted when the broker returns false or when the job is cancelled.
 * Unlike SubscribeJob, it needs network but is not persisted.
 */
package com.zenlaro.android.payments.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.payments.events.TerminatePaymentFailed;
import com.zenlaro.android.payments.events.TerminatePaymentFinished;

public class TerminatePaymentJob extends BaseInjectorJob {

    private String clientOrderId;

    public TerminatePaymentJob(String clientOrderId) {
        super(new Params(Priority.HIGH.getId()).requireNetwork());
        this.clientOrderId = clientOrderId;
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();
        boolean result = paymentsBroker.terminate(clientOrderId);
        if (result) {
            eventBus.post(new TerminatePaymentFinished(clientOrderId));
        } else {
            eventBus.post(new TerminatePaymentFailed(clientOrderId, "Error terminating payment"));
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        super.onCancel(cancelReason, throwable);
        // Cancellation also reports a failure, using the throwable's message as the reason.
        eventBus.post(new TerminatePaymentFailed(clientOrderId, throwable.getMessage()));
    }
}
