/*
 * Gson request body naming the one loyalty card to delete, sent as LoyaltyCardId.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteLoyaltyRequest  implements Serializable {

    @Expose
    @SerializedName("LoyaltyCardId")
    public String loyaltyCardId;

    }
