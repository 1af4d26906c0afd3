/*
 * Request body that sends a referral code, client order id and country ISO code under matching
 * JSON keys. All three are fixed at construction, because the class has no setters or getters.
 */
package com.zenlaro.android.base.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadWaiterPromoCodeRequest {

    @Expose
    @SerializedName("ReferralCode")
    private String ReferralCode;

    @Expose
    @SerializedName("ClientOrderId")
    private String ClientOrderId;

    @Expose
    @SerializedName("CountryIsoCode")
    private String CountryIsoCode;

    public UploadWaiterPromoCodeRequest(String referralCode, String clientOrderId, String countryIsoCode) {
        ReferralCode = referralCode;
        ClientOrderId = clientOrderId;
        CountryIsoCode = countryIsoCode;
    }
}
