/*
 * Represents one saved payment method from the paymentMethods list in Data, with read-only getters
 * for its server fields. The one writable field, defaultPaymentMethod, has neither @Expose nor
 * @SerializedName. A Gson instance that requires @Expose therefore never reads or writes it, and
 * it keeps its value only in memory through setDefaultPaymentMethod.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethods implements Serializable {

    @Expose
    @SerializedName("provider")
    private Provider provider;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("alias")
    private String alias;

    /**
     * Dates arrive as strings and are returned unparsed, so callers do their own parsing and
     * formatting. Only the Utc in the names hints at the time zone.
     */
    @Expose
    @SerializedName("createdDateUtc")
    private String createdDateUtc;

    @Expose
    @SerializedName("expiryDateUtc")
    private String expiryDateUtc;

    /**
     * state and paymentMethodType are plain strings, not enums, so unknown server values pass
     * through unchecked.
     */
    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("paymentMethodType")
    private String paymentMethodType;

    /**
     * Starts as false on every new instance, including instances Gson builds.
     */
    private boolean defaultPaymentMethod;

    public Provider getProvider() {
        return provider;
    }

    public boolean isDefaultPaymentMethod() {
        return defaultPaymentMethod;
    }

    public void setDefaultPaymentMethod(boolean defaultPaymentMethod) {
        this.defaultPaymentMethod = defaultPaymentMethod;
    }

    public String getId() {
        return id;
    }


    public String getTitle() {
        return title;
    }


    public String getDescription() {
        return description;
    }


    public String getAlias() {
        return alias;
    }


    public String getCreatedDateUtc() {
        return createdDateUtc;
    }


    public String getExpiryDateUtc() {
        return expiryDateUtc;
    }


    public String getState() {
        return state;
    }


    public String getImageUrl() {
        return imageUrl;
    }


    public String getPaymentMethodType() {
        return paymentMethodType;
    }

}
