/*
 * Holds coordinates as strings, so they are sent exactly as the caller formatted them rather than
 * as numbers.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoLocation implements Serializable {

    @Expose
    @SerializedName("latitude")
    public String latitude;

    @Expose
    @SerializedName("longitude")
    public String longitude;
}
