/*
 * Gson model for the check-version reply, adding version status, traffic-fine message,
 * instructions, settings, payment methods, backgrounds and feature flags to the base response
 * fields.
 */
package com.android.zcore_network.retrofit.security.models;

import com.android.zcore.common.models.Instruction;
import com.android.zcore.common.models.TrafficFineMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckVersionResponse extends ZapperAppsBaseResponse {

    @SerializedName("VersionStatus")
    @Expose
    public int versionStatus;

    @SerializedName("TrafficFineMessage")
    @Expose
    public TrafficFineMessage trafficFineMessage;

    @SerializedName("Instructions")
    @Expose
    public List<Instruction> instructions;

    @SerializedName("ApplicationSettings")
    @Expose
    public List<ApplicationSetting> ApplicationSettings;

    @Expose
    public String lastUCTDate;

    @Expose
    public List<CheckVersionResponsePaymentMethod> PaymentMethods;

    @Expose
    public List<BackgroundConfigurationResponse> BackgroundConfiguration;

    @Expose
    public CheckVersionResponseFeatures Features;
}
