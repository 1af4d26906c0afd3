/*
 * Gson-mapped gift details covering the recipient msisdn, voucher name, sender, send date and
 * message. Every field is a String, so the send date stays unparsed text.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gift implements Serializable {

    @SerializedName("msisdn")
    @Expose
    public String msisdn;

    @SerializedName("nameOnVoucher")
    @Expose
    public String nameOnVoucher;

    @SerializedName("senderEmail")
    @Expose
    public String senderEmail;

    @SerializedName("sendersName")
    @Expose
    public String sendersName;

    @SerializedName("sendDate")
    @Expose
    public String sendDate;

    @SerializedName("voucherMessage")
    @Expose
    public String voucherMessage;
}
