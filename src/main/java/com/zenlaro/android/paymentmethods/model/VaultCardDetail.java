/*
 * Read-only view of a vaulted card, decoded by Gson from the JSON keys status, scheme, expiry,
 * lastFour, tokenExpiry, tokenLastFour and imageUrl. No setters or constructor are declared, so
 * values arrive only through Gson's reflective field writes. Absent keys leave the Strings null
 * and status at 0.
 */
package com.zenlaro.android.paymentmethods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VaultCardDetail implements Serializable {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("scheme")
    @Expose
    private String scheme;

    @SerializedName("expiry")
    @Expose
    private String expiry;

    @SerializedName("lastFour")
    @Expose
    private String lastFour;

    @SerializedName("tokenExpiry")
    @Expose
    private String tokenExpiry;

    @SerializedName("tokenLastFour")
    @Expose
    private String tokenLastFour;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getExpiry() {
        return expiry;
    }

    public String getLastFour() {
        return lastFour;
    }

    public String getTokenExpiry() {
        return tokenExpiry;
    }

    public String getTokenLastFour() {
        return tokenLastFour;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getScheme() {
        return scheme;
    }
}
