/*
 * Gson model of the "instore" and "online" string lists; both default to empty, and the class is
 * Serializable.
 */
package com.zenlaro.android.merchant.services.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VoucherLocations (
    @SerializedName("instore")
    @Expose
    val inStore: ArrayList<String> = arrayListOf(),

    @SerializedName("online")
    @Expose
    val online: ArrayList<String> = arrayListOf()

) : Serializable
