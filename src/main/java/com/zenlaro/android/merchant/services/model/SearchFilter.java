/*
 * Gson-mapped search filter whose establishment, cuisines and preferences are each a single
 * string, so any splitting is left to callers.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchFilter implements Serializable {

    @SerializedName("Establishment")
    @Expose
    public String establishment;

    @SerializedName("Cuisines")
    @Expose
    public String cuisines;

    @SerializedName("Preferences")
    @Expose
    public String preferences;
}
