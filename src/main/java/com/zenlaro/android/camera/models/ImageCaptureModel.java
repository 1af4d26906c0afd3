/*
 * Gson-mapped payload of six public strings. @Expose keeps each field even when Gson excludes
 * fields that lack it, and @SerializedName sets its JSON key, such as token to "Token".
 */
package com.zenlaro.android.camera.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageCaptureModel implements Serializable {
    @Expose
    @SerializedName("Token")
    public String token;

    @Expose
    @SerializedName("Iv")
    public String ivKey;

    @Expose
    @SerializedName("MetaData")
    public String metaData;

    @Expose
    @SerializedName("ClientDataCaptureUtcDate")
    public String clientDataCaptureUtcDate;

    @Expose
    @SerializedName("FrData")
    public String frData;

    @Expose
    @SerializedName("DeviceActivity")
    public String deviceActivity;
}
