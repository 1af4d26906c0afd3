package com.zenlaro.android.merchant.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One page of a voucher provider's walkthrough.
 */
data class Walkthrough (
    @SerializedName("image")
    @Expose
    val image: String = "",

    @SerializedName("title")
    @Expose
    val title: String = "",

    @SerializedName("description")
    @Expose
    val description: String = ""

) : Serializable
