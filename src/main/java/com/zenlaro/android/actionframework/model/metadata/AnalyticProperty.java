/*
 * A single string key/value pair attached to an Analytic event.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticProperty {
    @Expose
    @SerializedName("Key")
    public String key;

    @Expose
    @SerializedName("Value")
    public String value;
}
