/*
 * Card model that Gson reads from and writes to JSON, using only fields marked with Expose;
 * because it is Serializable, it can also be passed in Java-serialized form.
 */
package com.zenlaro.store_card.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Dates are kept as raw strings, and barcodeType and label may be null.
 */
class StoreCard(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("cardTypeId") val cardTypeId: String,
    @Expose @SerializedName("barcodeType") val barcodeType: String? = "",
    @Expose @SerializedName("image") val image: String,
    @Expose @SerializedName("barcode") val barcode: String,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("label") val label: String?,
    @Expose @SerializedName("lastAccessed") val lastAccessed: String,
    @Expose @SerializedName("created") val created: String
) : Serializable
