/*
 * Request to open a URL outside the app.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExternalBrowser extends ActionMetadata
{
    @Expose
    @SerializedName("Url")
    public String url;

}
