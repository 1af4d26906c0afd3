/*
 * Gson-mapped product with an integer amount, a code, a description, and min and max bounds kept
 * as strings.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {

    @SerializedName("amount")
    @Expose
    public int amount;

    @SerializedName("productCode")
    @Expose
    public String productCode;

    /**
     * The explicit null initializer equals the default for an object field.
     */
    @SerializedName("description")
    @Expose
    public String description = null;

    @SerializedName("min")
    @Expose
    public String min;

    @SerializedName("max")
    @Expose
    public String max;
}
