/*
 * Wraps the merchant's image URLs under the JSON key merchant, so readers reach them through
 * images.merchant.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MerchantImages implements Serializable {

    @SerializedName("merchant")
    @Expose
    public MerchantImageDetail merchant;

}
