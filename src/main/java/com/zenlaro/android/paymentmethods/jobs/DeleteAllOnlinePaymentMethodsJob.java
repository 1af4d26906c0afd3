/*
 * Network-requiring job that fetches the current online list, deletes each method in it one by
 * one, then blanks the stored default id.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethods;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;

/**
 * Deletes every online payment method of the user and clears the stored default.
 */
public class DeleteAllOnlinePaymentMethodsJob extends BaseInjectorJob {

    public DeleteAllOnlinePaymentMethodsJob() {
        super(new Params(Priority.MEDIUM.getId()).requireNetwork());
    }

    @Override
    public void onRun() throws Throwable {
        PaymentMethodApiResponse response = paymentMethodsApiBroker.getPaymentMethods();
        // A null response or missing list skips the loop, but the default is still cleared below.
        if (response != null && response.getData() != null && response.getData().paymentMethods != null) {
            for (PaymentMethods paymentMethod : response.getData().paymentMethods) {
                // Each delete's result is ignored; the loop goes on to the next id either way.
                paymentMethodsApiBroker.deletePaymentMethod(paymentMethod.getId());
            }
        }
        paymentMethodsApiBroker.setDefaultPaymentMethodId("");
    }
}
