/*
 * Request body for a fine-payment code, built by getZapperCodeForFine from the ID number, notice
 * number, integer amount and asBase64 flag.
 */
package com.zenlaro.android.bills.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZapperCodeForFineBody implements Serializable {
    @SerializedName("idNumber")
    @Expose
    public String idNumber;
    @SerializedName("noticeNumber")
    @Expose
    public String noticeNumber;
    @SerializedName("amount")
    @Expose
    public int amount;
    @SerializedName("asBase64")
    @Expose
    public boolean asBase64;
}
