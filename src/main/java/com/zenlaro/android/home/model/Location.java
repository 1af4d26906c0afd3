/*
 * Geographic point that Gson writes as "Accuracy", "Longitude" and "Latitude" string fields; it
 * serves as the location of a home information request.
 */
package com.zenlaro.android.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Location implements Serializable{

    @SerializedName("Accuracy")
    @Expose
    public String accuracy;
    @SerializedName("Longitude")
    @Expose
    public String longitude;
    @SerializedName("Latitude")
    @Expose
    public String latitude;

    public Location() {
    }

    /**
     * Arguments come in the order longitude, latitude, accuracy, which differs from the order the
     * fields are declared in.
     */
    public Location(String longitude, String latitude, String accuracy) {
        super();
        this.accuracy = accuracy;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
