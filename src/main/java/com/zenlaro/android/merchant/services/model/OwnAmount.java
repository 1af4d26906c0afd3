/*
 * Gson-mapped custom-amount bounds. min, max, id and checkout arrive as strings and must be parsed
 * before any numeric comparison, while isValid is a boolean.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwnAmount implements Serializable {

    @SerializedName("min")
    @Expose
    public String min;

    @SerializedName("max")
    @Expose
    public String max;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("checkout")
    @Expose
    public String checkout;

    @SerializedName("isValid")
    @Expose
    public boolean isValid;
}
