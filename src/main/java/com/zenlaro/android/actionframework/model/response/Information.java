package com.zenlaro.android.actionframework.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Device information the web content asked for; fields not asked for stay null.
 */
public class Information extends ActionResult {

    @Expose
    @SerializedName("Location")
    public Location location;

    @Expose
    @SerializedName("ClientVersion")
    public String clientVersion;

    @Expose
    @SerializedName("Platform")
    public String platform;

    /**
     * Gson leaves null fields out by default, so the web content sees only the fields that were
     * filled.
     */
    @Expose
    @SerializedName("PaymentMethods")
    public List<PaymentMethod> paymentMethods;
}
