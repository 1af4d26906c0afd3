/*
 * Request body linking a customer to a biller with a reference string. Its JSON keys are lower
 * camel case, unlike the response models.
 */
package com.zenlaro.android.bills.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddBillerCustomerBody implements Serializable {
    @SerializedName("billerId")
    @Expose
    public int billerId;
    @SerializedName("customerId")
    @Expose
    public int customerId;
    @SerializedName("reference")
    @Expose
    public String reference;
}
