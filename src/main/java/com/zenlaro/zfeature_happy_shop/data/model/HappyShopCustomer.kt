/*
 * Gson model of a customer reply with lower-case JSON keys; success must be given, while data and
 * message may be null.
 */
package com.zenlaro.zfeature_happy_shop.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HappyShopCustomer(
    @SerializedName("data")
    @Expose
    val data: String? = null,
    @SerializedName("success")
    @Expose
    val success: Boolean,
    @SerializedName("message")
    @Expose
    val message: String? = null,
) : Serializable
