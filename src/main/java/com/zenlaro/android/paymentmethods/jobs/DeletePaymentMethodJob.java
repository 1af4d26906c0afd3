/*
 * Network-requiring job that deletes one online method, blanks the stored default id if that
 * method was the default, and reports the outcome with DeletePaymentMethodFinished.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.DeletePaymentMethodFinished;

/**
 * Deletes one online payment method; a deleted default is no longer kept as the default.
 */
public class DeletePaymentMethodJob extends BaseInjectorJob {

    private String paymentMethodId;

    public DeletePaymentMethodJob(String paymentMethodId) {
        super(new Params(Priority.HIGH.getId()).requireNetwork());
        this.paymentMethodId = paymentMethodId;
    }

    @Override
    public void onRun() throws Throwable {
        boolean success = paymentMethodsApiBroker.deletePaymentMethod(paymentMethodId);
        // Cleared only after a successful delete, so a failed call leaves the default pointing at
        // the method that still exists.
        if (success && paymentMethodId.equals(paymentMethodsApiBroker.getDefaultPaymentMethodId())) {
            paymentMethodsApiBroker.setDefaultPaymentMethodId("");
        }
        eventBus.post(new DeletePaymentMethodFinished(paymentMethodId, success));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // Cancellation reports failure under the same id, so a listener waiting on this id is
        // answered in that case too.
        eventBus.post(new DeletePaymentMethodFinished(paymentMethodId, false));
    }
}
