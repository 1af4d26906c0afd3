/*
 * Uses the cached types when cached is set and a copy exists, else asks the network with the
 * merchant id; the result, possibly null, is posted sticky.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodTypesFinished;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;

/**
 * Loads the payment method types and posts them sticky, tagged with the merchant they were asked
 * for.
 */
public class GetPaymentMethodTypesJob extends BaseInjectorJob {

    private boolean cached;
    private String merchantId;

    public GetPaymentMethodTypesJob(boolean cached, String merchantId) {
        super(new Params(Priority.HIGH.getId()));
        this.cached = cached;
        this.merchantId = merchantId;
    }

    @Override
    public void onRun() throws Throwable {
        PaymentMethodTypesResponse response = cached ? paymentMethodsApiBroker.getPaymentMethodTypesResponse() : null;
        // Unlike GetAllPaymentMethodsJob, this run has no connectivity check and does not fall
        // back to the cache after a network miss.
        if (response == null) {
            response = paymentMethodsApiBroker.getPaymentMethodTypes(merchantId);
        }
        // Posted sticky, so a screen that subscribes later still receives the latest result.
        eventBus.postSticky(new GetPaymentMethodTypesFinished(response, merchantId));
    }
}
