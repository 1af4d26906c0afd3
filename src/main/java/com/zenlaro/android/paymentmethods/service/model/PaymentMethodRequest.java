/*
 * Request body taken by onBoard, createCard and createEft, bundling device, location, provider and
 * customer details. Every field is public and is set directly by callers.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodRequest implements Serializable {

    @Expose
    @SerializedName("ipAddress")
    public String ipAddress;

    @Expose
    @SerializedName("deviceId")
    public String deviceId;

    @Expose
    @SerializedName("alias")
    public String alias;

    /**
     * Held as a plain string rather than a nested object, so the caller must supply the card
     * instrument already in string form.
     */
    @Expose
    @SerializedName("cardPaymentInstrument")
    public String cardPaymentInstrument;


    @Expose
    @SerializedName("device")
    public Device device;

    @Expose
    @SerializedName("geoLocation")
    public GeoLocation geoLocation;

    @Expose
    @SerializedName("modeOfCapture")
    public String modeOfCapture;

    @Expose
    @SerializedName("provider")
    public String provider;

    /**
     * customerId and customer are serialized independently, so a request may carry either one,
     * both or neither.
     */
    @Expose
    @SerializedName("customerId")
    public String customerId;
    @Expose
    @SerializedName("customer")
    public Customer customer;
}
