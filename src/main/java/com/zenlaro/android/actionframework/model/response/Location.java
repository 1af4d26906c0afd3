/*
 * Serializable copy of a device location holding only latitude, longitude and accuracy, made from
 * the Android platform location by from().
 */
package com.zenlaro.android.actionframework.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Device location sent to the web content.
 */
public class Location implements Serializable {

    @Expose
    @SerializedName("Latitude")
    public double latitude;

    @Expose
    @SerializedName("Longitude")
    public double longitude;

    @Expose
    @SerializedName("Accuracy")
    public float accuracy;

    /**
     * Copies just three fields, dropping altitude, time and provider. A null argument throws
     * NullPointerException.
     */
    public static Location from(android.location.Location location) {
        Location result = new Location();
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.accuracy = location.getAccuracy();
        return result;
    }
}
