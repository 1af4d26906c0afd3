package com.zenlaro.android.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This request is made to get details of zapper active campaigns in the area
 */
public class HomeInformationRequestModel {


    /**
     * Request body for the campaigns call; Gson writes the fields under these JSON keys.
     */
    @SerializedName("PlatformContext")
    @Expose
    private int platformContext;
    @SerializedName("CountryISOCode")
    @Expose
    private String countryISOCode;
    /**
     * Nested object, written as a JSON object with Accuracy, Longitude and Latitude.
     */
    @SerializedName("Location")
    @Expose
    private Location location;

    public HomeInformationRequestModel(Location location, int platformContext, String countryISOCode) {
        super();
        this.location = location;
        this.platformContext = platformContext;
        this.countryISOCode = countryISOCode;
    }
}
