/*
 * Gson-serialised request body for adding a store card; every field is nullable, defaults to an
 * empty string and keeps its property name as the JSON key.
 */
package com.zenlaro.store_card.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddStoreCardRequest(
    @Expose
    @SerializedName("barcodeType")
    var barcodeType: String? = "",
    @Expose
    @SerializedName("barcode")
    var barcode: String? = "",
    @Expose
    @SerializedName("cardTypeId")
    var cardTypeId: String? = "",
    @Expose
    @SerializedName("label")
    var label: String? = "",
    @Expose
    @SerializedName("name")
    var name: String? = ""
) : Serializable {
}
