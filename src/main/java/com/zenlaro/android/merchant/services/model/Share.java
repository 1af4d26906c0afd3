/*
 * Gson-mapped share details for a loyalty card: text, id, URL and title. The enabled flag defaults
 * to false when its key is absent.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Share implements Serializable {

    @SerializedName("ShareText")
    @Expose
    public String shareText;

    @SerializedName("ShareId")
    @Expose
    public String shareId;

    @SerializedName("ShareUrl")
    @Expose
    public String shareUrl;

    @SerializedName("ShareTitle")
    @Expose
    public String shareTitle;

    @SerializedName("Enabled")
    @Expose
    public boolean enabled;
}
