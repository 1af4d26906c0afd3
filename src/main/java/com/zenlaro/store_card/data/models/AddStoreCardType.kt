/*
 * One card type that can be added as a store card, read by Gson from name, thumbNail and
 * barcodeType keys, each defaulting to an empty string.
 */
package com.zenlaro.store_card.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddStoreCardType constructor(
    @SerializedName("name")
    @Expose
    val name: String = "",
    @SerializedName("thumbNail")
    @Expose
    val thumbNail: String = "",
    @SerializedName("barcodeType")
    @Expose
    val barcodeType: String = ""
) : Serializable {

}
