/*
 * Gson request body carrying a loyalty share token under the JSON key ShareToken.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignLoyaltyRequest implements Serializable {

    /**
     * Has no Expose annotation, so a Gson set to serialize only exposed fields leaves it out of
     * the JSON.
     */
    public String merchantId;

    @Expose
    @SerializedName("ShareToken")
    public String shareToken;
}
