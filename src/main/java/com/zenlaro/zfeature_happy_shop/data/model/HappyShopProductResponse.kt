/*
 * Wraps one page of products with its paging details, the shape Gson parses from a product list
 * reply.
 */
package com.zenlaro.zfeature_happy_shop.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * data is a java.util.ArrayList, which is Serializable, so the whole response can pass through
 * Java serialization.
 */
data class HappyShopProductResponse(

    @Expose @SerializedName("Data")
    val data: ArrayList<HappyShopProduct>,
    @Expose @SerializedName("Pagination")
    val pagination: HappyShopPagination,

    ) : Serializable
