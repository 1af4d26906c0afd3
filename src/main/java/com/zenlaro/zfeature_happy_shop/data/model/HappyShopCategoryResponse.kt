/*
 * Gson model of a category listing: the Data array of categories plus Pagination, which may be
 * null.
 */
package com.zenlaro.zfeature_happy_shop.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HappyShopCategoryResponse(
    @SerializedName("Data")
    @Expose
    val data: ArrayList<HappyShopCategory>,
    @SerializedName("Pagination")
    @Expose
    val pagination: HappyShopPagination?,
) : Serializable
