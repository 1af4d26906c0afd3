/*
 * Data for a React refresh: the locale and the device's location.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Locale and location details for a React refresh
 */
public class ReactRefreshMetaData extends ActionMetadata
{

    @Expose
    @SerializedName("Locale")
    public String locale;

    /**
     * Coordinates and accuracy are strings, not numbers.
     */
    @Expose
    @SerializedName("Latitude")
    public String latitude;

    @Expose
    @SerializedName("Longitude")
    public String longitude;

    @Expose
    @SerializedName("Accuracy")
    public String accuracy;

}
