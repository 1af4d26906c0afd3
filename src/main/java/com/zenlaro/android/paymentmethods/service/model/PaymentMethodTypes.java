/*
 * Gson model of one payment method type from the server. It holds the id, name, description, an
 * active flag and the list of providers, each read from the JSON key of the same name.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A payment method type the server offers, such as card or eft, with its providers.
 */
public class PaymentMethodTypes implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * A missing active key leaves this at false.
     */
    @Expose
    @SerializedName("active")
    private boolean active;

    /**
     * Null when the JSON has no providers key; the getter returns the list as parsed.
     */
    @Expose
    @SerializedName("paymentMethodProviders")
    private List<PaymentMethodProviders> paymentMethodProviders;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isActive() {
        return active;
    }

    public List<PaymentMethodProviders> getPaymentMethodProviders() {
        return paymentMethodProviders;
    }
}
