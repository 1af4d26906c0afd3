/*
 * Gson model of the chosen payment method: card details, an AlternativePaymentMethod and a type
 * code, written as "Card", "Apm" and "PaymentMethodType".
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethod implements Serializable {

    @SerializedName(value = "Card")
    private CardDetails cardDetails;

    @SerializedName(value = "Apm")
    private AlternativePaymentMethod apm;

    @SerializedName(value = "PaymentMethodType")
    private int paymentMethodType;


    /**
     * Card and apm are stored as given. Nothing here checks that they agree with
     * paymentMethodType, and a null part is left out of the JSON under Gson defaults.
     */
    public PaymentMethod(CardDetails cardDetails, AlternativePaymentMethod apm, int paymentMethodType) {
        this.cardDetails = cardDetails;
        this.apm = apm;
        this.paymentMethodType = paymentMethodType;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(CardDetails cardDetails) {
        this.cardDetails = cardDetails;
    }

    public AlternativePaymentMethod getApm() {
        return apm;
    }

    public void setApm(AlternativePaymentMethod apm) {
        this.apm = apm;
    }

    public int getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(int paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }
}
