package com.zenlaro.android.bills.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a biller's reference details: the customer reference and its label, the payment
 * reference, and whether validation is required.
 */
public class Reference implements Serializable {

    @SerializedName("CustomerReference")
    @Expose
    public String customerReference;
    @SerializedName("CustomerReferenceLabel")
    @Expose
    public String customerReferenceLabel;
    @SerializedName("PaymentReference")
    @Expose
    public String paymentReference;
    /**
     * A missing ValidationRequired key leaves this false.
     */
    @SerializedName("ValidationRequired")
    @Expose
    public boolean validationRequired;
}
