/*
 * Holds a certificate's format and value as read from JSON. Both fields are private and have no
 * setters, so values get in only through reflection such as Gson's.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Certificate implements Serializable {

    @Expose
    @SerializedName("format")
    private String format;

    @Expose
    @SerializedName("value")
    private String value;

    public String getFormat() {
        return format;
    }

    public String getValue() {
        return value;
    }
}
