/*
 * Gson model of one device entry: device id, token, serial number and its list of
 * OfflinePaymentConnectionConfigs. Entries nest in OfflinePaymentConfirmationResult's list.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentConfirmationDevices implements Serializable {

    @SerializedName("ZapperDeviceId")
    public String zapperDeviceId;

    @SerializedName("Token")
    public String token;

    @SerializedName("SerialNumber")
    public String serialNumber;

    @SerializedName("ConnectionConfigs")
    public List<OfflinePaymentConnectionConfigs> connectionConfigs;

}
