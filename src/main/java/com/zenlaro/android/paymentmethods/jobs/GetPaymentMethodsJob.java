/*
 * Runs on the job queue at high priority and posts a GetPaymentMethodsFinished event with the
 * broker's payment method reply. It reads the broker's held reply first only when the job was
 * built with cached set.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;

/**
 * Loads the online payment methods, from the cache when asked and one is held.
 */
public class GetPaymentMethodsJob extends BaseInjectorJob {

    private boolean cached;

    public GetPaymentMethodsJob(boolean cached) {
        super(new Params(Priority.HIGH.getId()));
        this.cached = cached;
    }

    @Override
    public void onRun() throws Throwable {
        PaymentMethodApiResponse response = cached ? paymentMethodsApiBroker.getPaymentMethodApiResponse() : null;
        // A missing held reply falls back to a live fetch, so the posted response is null only if
        // that fetch also returns null.
        if (response == null) {
            response = paymentMethodsApiBroker.getPaymentMethods();
        }
        eventBus.post(new GetPaymentMethodsFinished(response));
    }
}
