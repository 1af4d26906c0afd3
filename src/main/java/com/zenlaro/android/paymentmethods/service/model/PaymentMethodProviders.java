package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A provider of a payment method type, e.g. "stitch" for eft.
 */
public class PaymentMethodProviders implements Serializable {

    /**
     * Only Gson fills these fields; there are no setters. A key missing from the reply leaves its
     * field null.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
