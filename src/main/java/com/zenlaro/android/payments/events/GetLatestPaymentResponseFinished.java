/*
 * Event carrying a PaymentResponse and a flag for whether it is an update; unlike most events
 * here, both values stay writable through public setters.
 */
package com.zenlaro.android.payments.events;

import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetLatestPaymentResponseFinished extends EventBase {

    /**
     * Package-private, so classes in this package can also read and write these fields directly
     * without the accessors.
     */
    PaymentResponse paymentResponse;
    boolean isUpdate;


    public GetLatestPaymentResponseFinished(PaymentResponse paymentResponse, boolean isUpdate) {
        this.setPaymentResponse(paymentResponse);
        this.setUpdate(isUpdate);
    }

    public PaymentResponse getPaymentResponse() {
        return this.paymentResponse;
    }

    public void setPaymentResponse(PaymentResponse paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
