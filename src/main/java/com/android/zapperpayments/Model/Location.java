/*
 * Gson-bound position whose three values are already text, so their precision is whatever the
 * caller formatted. Only latitude has a getter; longitude and accuracy leave the object through
 * serialization.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Device position sent with a payment, as text.
 */
public class Location implements Serializable {
    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Accuracy")
    private String accuracy;

    public Location(String longitude, String latitude, String accuracy) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
    }

    public String getLatitude() {
        return latitude;
    }
}
