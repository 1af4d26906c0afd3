/*
 * Request for replacing a store card: barcode details plus an id and coordinates.
 */
package com.zenlaro.store_card.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReplaceStoreCardRequest constructor(
    @SerializedName("barcode")
    @Expose
    var barcode: String? = "",
    @SerializedName("label")
    @Expose
    var label: String? = "",
    @SerializedName("name")
    @Expose
    var name: String? = "",
    @SerializedName("barcodeType")
    @Expose
    var barcodeType: String = "",
    var id: String = "",
    var lat: Double = 0.0,
    var long: Double = 0.0
) : Serializable
