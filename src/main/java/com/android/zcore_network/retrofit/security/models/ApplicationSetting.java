/*
 * Gson-bound id and value pair. The value stays raw text for the reader to parse, and a reply
 * without Id reads as 0.
 */
package com.android.zcore_network.retrofit.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One server-side application setting from the version check, keyed by id.
 */
public class ApplicationSetting {

    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("Value")
    @Expose
    private String value;

    public ApplicationSetting(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
