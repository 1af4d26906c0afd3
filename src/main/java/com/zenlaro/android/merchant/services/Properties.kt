/*
 * Gson model for a feature's properties. Each field is a nullable string named after its JSON key
 * and stays null when that key is missing, so callers must check for null before use.
 */
package com.zenlaro.android.merchant.services

import com.google.gson.annotations.SerializedName

data class Properties (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("effective")
    var effective: String? = null,
    @SerializedName("ends")
    var ends: String? = null,
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("senderName")
    var senderName: String? = null,
)
