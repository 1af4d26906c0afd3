/*
 * Stores the card's id as the default card identifier through the card broker at high priority,
 * then posts SetDefaultPaymentMethodFinished. The finished event carries no data about which card
 * became the default.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.legacycreditcard.SetDefaultPaymentMethodFinished;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;

/**
 * Makes a stored card the default payment method.
 */
public class SetDefaultPaymentMethodJob extends BaseInjectorJob {

    private CreditCardPaymentMethodModel paymentMethodModel;

    public SetDefaultPaymentMethodJob(CreditCardPaymentMethodModel paymentMethodModel) {
        super(new Params(Priority.HIGH.getId()));
        this.paymentMethodModel = paymentMethodModel;
    }

    @Override
    public void onRun() throws Throwable {
        // A null model throws here, before the finished event is posted.
        creditCardBroker.setDefaultCardIdentifier(paymentMethodModel.getId());
        eventBus.post(new SetDefaultPaymentMethodFinished());
    }
}
