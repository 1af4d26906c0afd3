/*
 * Describes the client device sent inside a PaymentMethodRequest: its identity, make and model, a
 * nested Certificate and an OperatingSystem. Every field is public, so callers fill it in directly
 * before serialization.
 */
package com.zenlaro.android.paymentmethods.service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Device implements Serializable {

    @Expose
    @SerializedName("alias")
    public String alias;

    @Expose
    @SerializedName("brand")
    public String brand;

    /**
     * PaymentMethodRequest has its own deviceId field, and nothing here keeps the two values
     * equal.
     */
    @Expose
    @SerializedName("deviceId")
    public String deviceId;

    @Expose
    @SerializedName("deviceType")
    public String deviceType;

    @Expose
    @SerializedName("certificate")
    public Certificate certificate;

    @Expose
    @SerializedName("manufacturer")
    public String manufacturer;

    @Expose
    @SerializedName("model")
    public String model;

    @Expose
    @SerializedName("operatingSystem")
    public OperatingSystem operatingSystem;
}
