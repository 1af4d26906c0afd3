/*
 * Gson model of the provider of a stored payment method, holding the id and name read from the
 * JSON keys id and name. Either one is null when its key is missing.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Provider of a stored payment method.
 */
public class Provider implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
