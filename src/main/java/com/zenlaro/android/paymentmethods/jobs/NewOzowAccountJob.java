package com.zenlaro.android.paymentmethods.jobs;

import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;

/**
 * Adds an Ozow EFT payment method, then posts the refreshed online payment methods.
 */
public class NewOzowAccountJob extends LinkBankJob {

    public NewOzowAccountJob() {
        super("ozow");
    }

    @Override
    public void onRun() throws Throwable {
        // The createEft result is not checked; the methods are fetched again either way.
        paymentMethodsApiBroker.createEft(buildRequest("ozow"));
        eventBus.post(new GetPaymentMethodsFinished(paymentMethodsApiBroker.getPaymentMethods()));
    }

    /**
     * Empty, so a cancelled run posts no LinkBankFailed, unlike LinkBankJob.
     */
    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }
}
