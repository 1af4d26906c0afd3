/*
 * Request body for a bill-payment code, holding the reference text and the asBase64 flag passed
 * through from the caller.
 */
package com.zenlaro.android.bills.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZapperCodeForBillBody implements Serializable {
    @SerializedName("reference")
    @Expose
    public String reference;
    @SerializedName("asBase64")
    @Expose
    public boolean asBase64;
}
