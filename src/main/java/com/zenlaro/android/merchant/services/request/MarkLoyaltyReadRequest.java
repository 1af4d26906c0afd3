/*
 * Gson request body listing loyalty card ids, serialized as the JSON number array LoyaltyCardIds.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarkLoyaltyReadRequest implements Serializable {

    @Expose
    @SerializedName("LoyaltyCardIds")
    public long[] loyaltyCardIds;

}
