/*
 * Gson envelope for a voucher checkout reply: error id and message, a VoucherCheckoutData payload
 * and an optional ActionData.
 */
package com.zenlaro.android.merchant.services.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.merchant.services.model.ActionData;
import com.zenlaro.android.merchant.services.model.VoucherCheckoutData;

import java.io.Serializable;

import javax.annotation.Nullable;

public class VoucherCheckoutResponse implements Serializable {

    @Expose
    @SerializedName("errorId")
    public int errorId;

    @Expose
    @SerializedName("errorMessage")
    public String errorMessage;

    @Expose
    @SerializedName("data")
    public VoucherCheckoutData data;

    /**
     * Marked Nullable because the action key may be absent, so callers must check it before use.
     */
    @Nullable
    @Expose
    @SerializedName("action")
    public ActionData actionData;
}
