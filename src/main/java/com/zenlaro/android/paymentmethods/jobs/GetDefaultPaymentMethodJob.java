/*
 * Reads only stored state and makes no network call, then posts the count first and the default
 * method second. The count is the number of stored cards plus every cached online method, active
 * or not. The default is looked up among the cached online methods by id, with the broker's
 * default card as the fallback.
 */
package com.zenlaro.android.paymentmethods.jobs;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.paymentmethods.events.GetDefaultPaymentMethodFailed;
import com.zenlaro.android.paymentmethods.events.GetDefaultPaymentMethodFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodSizeFinished;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethods;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;

/**
 * Finds the default payment method from the cached data: the online default when one is set,
 * else the default card. Also reports how many payment methods the user has.
 */
public class GetDefaultPaymentMethodJob extends BaseInjectorJob {

    public GetDefaultPaymentMethodJob() {
        super(new Params(Priority.HIGH.getId()));
    }

    @Override
    public void onRun() throws Throwable {
        StoredPaymentMethodBaseModel defaultMethod = null;
        int size = (int) creditCardBroker.getCreditCardCount();
        String defaultId = paymentMethodsApiBroker.getDefaultPaymentMethodId();
        PaymentMethodApiResponse response = paymentMethodsApiBroker.getPaymentMethodApiResponse();
        if (response != null && response.getData() != null && response.getData().paymentMethods != null) {
            size += response.getData().paymentMethods.size();
            for (PaymentMethods paymentMethod : response.getData().paymentMethods) {
                // If several ids matched, the last match wins, since each match overwrites
                // defaultMethod.
                if (paymentMethod.getId().equals(defaultId)) {
                    // The flag is set before from() builds the model, so the model is created from
                    // a method already marked default.
                    paymentMethod.setDefaultPaymentMethod(true);
                    defaultMethod = AlternatePaymentMethodStoredModel.from(paymentMethod);
                }
            }
        }
        // Null here means there is no cached list or no id matched, for example after the stored
        // default id was cleared.
        if (defaultMethod == null) {
            CreditCardModel card = creditCardBroker.getDefaultCreditCard();
            if (card != null) defaultMethod = CreditCardPaymentMethodModel.from(card);
        }
        eventBus.post(new GetPaymentMethodSizeFinished(size));
        // defaultMethod can still be null when there is neither an online default nor a card
        // default; it is posted as is.
        eventBus.post(new GetDefaultPaymentMethodFinished(defaultMethod));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // On cancel only the default reply is replaced by a failure event; no size event is
        // posted.
        eventBus.post(new GetDefaultPaymentMethodFailed());
    }
}
