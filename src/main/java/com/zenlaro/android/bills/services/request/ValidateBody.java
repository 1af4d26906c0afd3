/*
 * Request body for biller validation, filled by RetrofitBillsService.validate with the amount and
 * payment reference.
 */
package com.zenlaro.android.bills.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateBody implements Serializable {

    @SerializedName("amount")
    @Expose
    public long amount;
    @SerializedName("paymentReference")
    @Expose
    public String paymentReference;
}
