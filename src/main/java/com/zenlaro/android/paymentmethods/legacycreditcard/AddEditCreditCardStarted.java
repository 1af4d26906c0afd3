/*
 * Event carrying the CreditCardPaymentMethodModel to save. The constructor stores the given model
 * as is and the getter returns that same reference, so a listener that changes it changes the
 * sender's object too.
 */
package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;

/**
 * Asks to save a new or edited card.
 */
public class AddEditCreditCardStarted extends EventBase {

    private CreditCardPaymentMethodModel creditCardPaymentMethodModel;

    public AddEditCreditCardStarted(CreditCardPaymentMethodModel creditCardPaymentMethodModel) {
        this.creditCardPaymentMethodModel = creditCardPaymentMethodModel;
    }

    public CreditCardPaymentMethodModel getCreditCardPaymentMethodModel() {
        return creditCardPaymentMethodModel;
    }
}
