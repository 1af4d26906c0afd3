/*
 * Gson-mapped merchant detail payload extending BaseResponse, nesting site, rate review, discounts
 * and payment methods; PaymentModel keeps it as a JSON string and parses it back with a default
 * Gson.
 */
package com.zenlaro.android.payments.model.merchant.responses;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.home.model.RateReview;
import com.zenlaro.android.payments.model.merchant.Discount;

import java.util.List;

public class MerchantDetailResponse extends BaseResponse {

    @Expose
    @SerializedName("MerchantId")
    public long merchantId;
    @Expose
    @SerializedName("Site")
    public MerchantSiteResponse site;
    @Expose
    @SerializedName("RateReview")
    public RateReview rateReview;
    @Expose
    @SerializedName("Discounts")
    public List<Discount> discounts;

    @Expose
    @SerializedName("PaymentMethods")
    public List<PaymentMethodResponse> paymentMethods;

    /**
     * Binding follows the JSON key, not the field name: this boolean is read from IsWebOTPEnabled.
     */
    @Expose
    @SerializedName("IsWebOTPEnabled")
    public boolean isWebOTPRequired;
    @Expose
    @SerializedName("WebOTPAmount")
    public int webAmount;
    private String updateDate;
    @Expose
    @SerializedName("ShowReferralCode")
    public boolean storyboardReferralCode;

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
