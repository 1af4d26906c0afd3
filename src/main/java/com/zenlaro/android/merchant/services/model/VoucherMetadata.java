/*
 * Gson-mapped gift and redemption details for a voucher: receiver and sender names, a recipient
 * flag, a message, and lists of redemption instructions and terms.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

public class VoucherMetadata implements Serializable {

    @SerializedName("ReceiversName")
    @Expose
    @Nullable
    public String receiverName;

    @SerializedName("SenderName")
    @Expose
    @Nullable
    public String senderName;

    /**
     * Boxed Boolean, so null differs from false. Unboxing it directly throws NullPointerException
     * when the key is absent.
     */
    @SerializedName("IsRecipient")
    @Expose
    @Nullable
    public Boolean isRecipient;

    @SerializedName("VoucherMessage")
    @Expose
    @Nullable
    public String voucherMessage;

    @SerializedName("RedemptionInstruction")
    @Expose
    public List<String> redemptionInstructions;

    @SerializedName("TermsAndConditions")
    @Expose
    public List<String> termsAndConditions;
}
