/*
 * Gson model of alternative payment method data: a token, customer id, device data, nonce and a
 * metadata string. The metadata string can carry nested JSON. toJSONString serializes the object,
 * and the transient email, iconUrl and name are left out of the result.
 */
package com.android.zapperpayments.Model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApmData implements Serializable {

    @SerializedName(value = "Token")
    public String token;

    @SerializedName(value = "CustomerId")
    public String customerId;

    @SerializedName(value = "DeviceData")
    public String deviceData;

    @SerializedName(value = "Nonce")
    public String nonce;

    @SerializedName(value = "Metadata")
    public String metadata;

    /**
     * Variables used only locally, not serialized
     * Transient keyword is used
     * */

    public transient String email;

    public transient String iconUrl;

    public transient String name;

    /**
     * This constructor never sets token, so it stays null and is dropped from toJSONString output
     * by default.
     */
    public ApmData(String name, String customerId, String deviceData, String nonce, String metadata, String email, String iconUrl) {
        this.customerId = customerId;
        this.deviceData = deviceData;
        this.nonce = nonce;
        this.metadata = metadata;
        this.email = email;
        this.iconUrl = iconUrl;
        this.name = name;
    }

    /**
     * Overwrites metadata with the JSON of a new MetaData. For example, (2, "x") gives
     * {"PaymentMethod":2,"BankTag":"x"}. That text is then escaped again as a plain string value
     * when toJSONString runs.
     */
    public void setMetadata(int paymentMethod, String bankTag){
        this.metadata = new Gson().toJson(new MetaData(paymentMethod, bankTag));
    }

    /**
     * Sets only the token, and every other field stays null.
     */
    public ApmData(String token) {
        this.token = token;
    }

    public String toJSONString(){
        return new Gson().toJson(this);
    }
}
