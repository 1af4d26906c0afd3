/*
 * Gson-mapped merchant image URLs for the logo, map and header, each null when its key is absent.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MerchantImageDetail implements Serializable {

    @SerializedName("Logo")
    @Expose
    public String logo;

    @SerializedName("GoogleMap")
    @Expose
    public String googleMap;

    @SerializedName("Header")
    @Expose
    public String header;
}
