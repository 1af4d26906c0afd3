/*
 * Event that carries the biller's validation reply together with the payment reference it was
 * asked about.
 */
package com.zenlaro.android.bills.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.bills.services.response.ValidateResponse;

/**
 * Biller validation reply for a payment reference.
 */
public class GetValidatePaymentFinished extends EventBase {

    private ValidateResponse validateResponse;
    /**
     * Lets a subscriber that is waiting on one reference ignore replies meant for other
     * references.
     */
    private String paymentReference;

    public GetValidatePaymentFinished(ValidateResponse validateResponse, String paymentReference) {
        this.validateResponse = validateResponse;
        this.paymentReference = paymentReference;
    }

    public ValidateResponse getValidateResponse() {
        return validateResponse;
    }

    public String getPaymentReference() {
        return paymentReference;
    }
}
