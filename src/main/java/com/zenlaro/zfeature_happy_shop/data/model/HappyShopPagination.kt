/*
 * Describes the paging state that comes with a product list, as four integers read by Gson from
 * JSON.
 */
package com.zenlaro.zfeature_happy_shop.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No relation among the four values is checked, and a missing key reads as 0.
 */
data class HappyShopPagination(
    @Expose @SerializedName("Total")
    val total: Int,
    @Expose @SerializedName("Page")
    val page: Int,
    @Expose @SerializedName("Limit")
    val limit: Int,
    @Expose @SerializedName("Pages")
    val pages: Int
) : Serializable
