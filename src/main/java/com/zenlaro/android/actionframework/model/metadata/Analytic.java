/*
 * Analytic event request: a key, an integer event type and a list of key/value properties.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Analytic extends ActionMetadata {
    @Expose
    @SerializedName("Key")
    public String key;

    @Expose
    @SerializedName("EventType")
    public int eventType;

    @Expose
    @SerializedName("Properties")
    public List<AnalyticProperty> properties;
}
