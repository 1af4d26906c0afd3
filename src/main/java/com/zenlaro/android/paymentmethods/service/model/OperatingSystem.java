/*
 * Describes the device's operating system inside Device. The fields are private and have no
 * getters or setters, so values get in and out only through reflection such as Gson's.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperatingSystem implements Serializable {

    @Expose
    @SerializedName("buildId")
    private String buildId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("version")
    private String version;
}
