/*
 * Carries the data payload of payment method responses: a list of saved methods and a list of
 * method types.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Data implements Serializable {

    @Expose
    @SerializedName("paymentMethods")
    public List<PaymentMethods> paymentMethods;

    @Expose
    @SerializedName("paymentMethodTypes")
    private List<PaymentMethodTypes> paymentMethodTypes;

    /**
     * Replaces a missing list with an empty one and keeps it, so callers can iterate without a
     * null check. paymentMethods has no such guard and can be null.
     */
    public List<PaymentMethodTypes> getPaymentMethodTypes() {
        if (paymentMethodTypes == null) {
            paymentMethodTypes = new ArrayList<>();
        }

        return paymentMethodTypes;
    }
}
