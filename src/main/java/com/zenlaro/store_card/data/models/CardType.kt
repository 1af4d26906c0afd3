/*
 * Immutable card type read by Gson; thumbNail reads the lowercase thumbnail key, and as a data
 * class it compares and hashes by all five fields.
 */
package com.zenlaro.store_card.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardType (
    @SerializedName("id")
    @Expose
    val id: String = "",
    @SerializedName("name")
    @Expose
    val name: String = "",
    @SerializedName("image")
    @Expose
    val image: String = "",
    @SerializedName("thumbnail")
    @Expose
    val thumbNail: String = "",
    @SerializedName("isFrequent")
    @Expose
    val isFrequent: Boolean = false
) : Serializable
