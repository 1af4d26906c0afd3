/*
 * Description of one stored payment method: an account id, a masked number, a display name and
 * image, an expiry and a token.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class APMPaymentMethodDetail implements Serializable {

    @Expose
    @SerializedName("AccountId")
    public String accountId;

    @Expose
    @SerializedName("ImgUrl")
    public String imgUrl;

    @Expose
    @SerializedName("MaskedAccountNumber")
    public String maskedAccountNumber;

    /**
     * Nested object, filled by Gson from the MetaData key.
     */
    @Expose
    @SerializedName("MetaData")
    public APMMetaData metaData;

    @Expose
    @SerializedName("NameCode")
    public String nameCode;

    @Expose
    @SerializedName("DisplayName")
    public String displayName;

    /**
     * Integer code, unlike the string fields around it.
     */
    @Expose
    @SerializedName("PaymentMethodType")
    public int paymentMethodType;

    @Expose
    @SerializedName("ExpiryDate")
    public String expiryDate;

    @Expose
    @SerializedName("Token")
    public String token;
}
