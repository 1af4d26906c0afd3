/*
 * Gson model of an event reply: a Success flag and an EventId that may be null.
 */
package com.zenlaro.zfeature_happy_shop.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HappyShopEvent(
    @SerializedName("Success")
    @Expose
    val success: Boolean,
    @SerializedName("EventId")
    @Expose
    val eventId: String?,
) : Serializable
