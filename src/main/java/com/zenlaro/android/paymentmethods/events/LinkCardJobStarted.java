/*
 * Event bundling the verification response returned for a card with the card model being linked,
 * so the handler that subscribes for the result also has the card at hand. Both references are
 * assigned directly in the constructor, with no copy or null check, and are only read back
 * afterwards.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.service.response.VerifyCardResponse;

/**
 * Subscribes for the verification result of a card being linked.
 */
public class LinkCardJobStarted extends EventBase {

    private VerifyCardResponse verifyCardResponse;
    private CreditCardPaymentMethodModel creditCardPaymentMethodModel;

    public LinkCardJobStarted(VerifyCardResponse verifyCardResponse, CreditCardPaymentMethodModel creditCardPaymentMethodModel) {
        this.verifyCardResponse = verifyCardResponse;
        this.creditCardPaymentMethodModel = creditCardPaymentMethodModel;
    }

    public VerifyCardResponse getVerifyCardResponse() {
        return verifyCardResponse;
    }

    public CreditCardPaymentMethodModel getCreditCardPaymentMethodModel() {
        return creditCardPaymentMethodModel;
    }
}
