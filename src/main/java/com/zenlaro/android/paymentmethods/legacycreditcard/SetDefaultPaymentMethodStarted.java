/*
 * Event holding the stored card to make the default, kept as given and returned by the getter.
 * SetDefaultPaymentMethodJob takes the same model type and uses only its id.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;

/**
 * Asks to make a stored card the default payment method.
 */
public class SetDefaultPaymentMethodStarted extends EventBase {

    private CreditCardPaymentMethodModel paymentMethodModel;

    public SetDefaultPaymentMethodStarted(CreditCardPaymentMethodModel paymentMethodModel) {
        this.paymentMethodModel = paymentMethodModel;
    }

    public CreditCardPaymentMethodModel getPaymentMethodModel() {
        return paymentMethodModel;
    }
}
