package com.zenlaro.android.bills.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.bills.events.GetValidatePaymentFailed;
import com.zenlaro.android.bills.events.GetValidatePaymentFinished;
import com.zenlaro.android.bills.services.response.ValidateResponse;

/**
 * Has the biller validate a bill amount before it is paid. A failed call is posted sticky so the
 * pay screen sees it on resume.
 */
public class GetValidatePaymentJob extends BaseInjectorJob {

    private long amount;
    private String paymentReference;

    public GetValidatePaymentJob(long amount, String paymentReference) {
        super(new Params(Priority.HIGH.getId()));
        this.amount = amount;
        this.paymentReference = paymentReference;
    }

    @Override
    public void onRun() throws Throwable {
        // A null response means the call failed.
        ValidateResponse response = billsBroker.validate(amount, paymentReference);
        if (response == null) {
            // Only failure is sticky. It stays on the bus after posting, so a subscriber that
            // registers later still receives it. Success is delivered only to current subscribers.
            eventBus.postSticky(new GetValidatePaymentFailed(paymentReference));
        } else {
            eventBus.post(new GetValidatePaymentFinished(response, paymentReference));
        }
    }
}
