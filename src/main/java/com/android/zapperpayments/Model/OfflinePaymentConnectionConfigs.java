/*
 * Gson model of one connection setting: address, timeout, retries, connect-at value, connection
 * type and priority. All fields are public and filled straight from JSON, and missing ints read 0.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfflinePaymentConnectionConfigs implements Serializable {

    @SerializedName("ConnectionAddress")
    public String connectionAddress;

    @SerializedName("Timeout")
    public int timeout;

    @SerializedName("Retries")
    public int retries;

    @SerializedName("ConnectAt")
    public int connectAt;

    @SerializedName("ConnectionType")
    public int connectionType;

    @SerializedName("Priority")
    public int priority;
}
