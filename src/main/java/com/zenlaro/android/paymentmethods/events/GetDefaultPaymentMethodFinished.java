/*
 * Wraps one stored payment method model set at construction. The getter returns it unchanged, so
 * subscribers must handle the null case themselves.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;

/**
 * Carries the default payment method, null when there is none.
 */
public class GetDefaultPaymentMethodFinished extends EventBase {

    private StoredPaymentMethodBaseModel paymentMethodBaseModel;

    public GetDefaultPaymentMethodFinished(StoredPaymentMethodBaseModel paymentMethodBaseModel) {
        this.paymentMethodBaseModel = paymentMethodBaseModel;
    }

    public StoredPaymentMethodBaseModel getPaymentMethodBaseModel() {
        return paymentMethodBaseModel;
    }
}
