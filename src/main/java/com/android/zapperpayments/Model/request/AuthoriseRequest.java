/*
 * Builds the body of an authorise request from a site id, order id, vouchers, amounts and
 * tokenised cards, all fixed by the constructor because the class has no setters or getters.
 * Voucher ids arrive as a list of integers and are turned into a Gson JsonArray so they go out as
 * a JSON array of numbers.
 */
package com.android.zapperpayments.Model.request;

import com.android.zapperpayments.Model.CardDetails;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuthoriseRequest implements Serializable {

    @SerializedName("SiteId")
    private long siteId;

    @SerializedName("ClientOrderId")
    private String clientOrderId;

    @SerializedName("Vouchers")
    private JsonArray voucherIds;

    @SerializedName("TaskType")
    private int taskType;

    @SerializedName("OriginalBillAmount")
    private long originalBillAmount;

    @SerializedName("Cards")
    private List<CardDetails> tokenizedCards;

    /**
     * Boxed Long so it can be null, unlike the primitive long fields, which always hold a number.
     */
    @SerializedName("VoucherVersionNumber")
    private Long voucherVersionNumber;

    @SerializedName("ZapperCode")
    private String zapperCode;

    public AuthoriseRequest(long siteId, String clientOrderId, List<Integer> voucherIds,
                            Long voucherVersionNumber, String zapperCode, int taskType,
                            long originalBillAmount, List<CardDetails> tokenizedCards) {
        this.siteId = siteId;
        this.clientOrderId = clientOrderId;
        // Round-trips through the list's text form: [3, 7] becomes the string "[3, 7]", which Gson
        // parses into a JsonArray holding 3 and 7; an empty list gives an empty array and a null
        // list leaves the field null.
        this.voucherIds = voucherIds != null ? new Gson().fromJson(voucherIds.toString(), JsonArray.class) : null;
        this.taskType = taskType;
        this.originalBillAmount = originalBillAmount;
        this.tokenizedCards = tokenizedCards;
        this.voucherVersionNumber = voucherVersionNumber;
        this.zapperCode = zapperCode;
    }
}
