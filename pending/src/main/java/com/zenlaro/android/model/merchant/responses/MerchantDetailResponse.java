/*
 * Carries the merchant details parsed from JSON by Gson, with each annotated field bound to the
 * JSON key named in @SerializedName. The response holds the merchant's site, payment methods,
 * discounts, web OTP settings and rate-review prompt, and it adds these to what BaseResponse
 * already carries.
 */
package com.zenlaro.android.model.merchant.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.model.merchant.Discount;

import java.util.List;

import la.droid.lib.zapper.remote.objects.BaseResponse;

public class MerchantDetailResponse extends BaseResponse {
    
    /**
     * Has no Gson annotations, unlike the other fields, so it is set and read only through the
     * accessor pair at the end of the class.
     */
    private String updateDate;
    
    @SerializedName("MerchantId")
    @Expose
    public long merchantId;
    
    @SerializedName("Site")
    @Expose
    public MerchantSiteResponse site;
    
    @SerializedName("PaymentMethods")
    @Expose
    public List<PaymentMethodResponse> paymentMethods;
    
    @SerializedName("Discounts")
    @Expose
    public List<Discount> discounts;
    
    @SerializedName("WebOTPAmount")
    @Expose
    public int webAmount;
    
    /**
     * Bound to the JSON key ShowReferralCode even though the field name differs.
     */
    @SerializedName("ShowReferralCode")
    @Expose
    public boolean storyboardReferralCode;
    
    @SerializedName("RateReview")
    @Expose
    public RateReview rateReview;
    
    /**
     * Bound to IsWebOTPEnabled, so it holds the server's enabled flag under this field name.
     */
    @SerializedName("IsWebOTPEnabled")
    @Expose
    public boolean isWebOTPRequired;
    
    public String getUpdateDate() {
        return updateDate;
    }
    
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
