/*
 * Gson model wrapping the device list read from "PaymentConfirmationDevices", which is null if
 * that key is missing.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OfflinePaymentConfirmationResult implements Serializable {

    @SerializedName("PaymentConfirmationDevices")
    public List<PaymentConfirmationDevices> paymentConfirmationDevices;
}
