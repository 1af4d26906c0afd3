/*
 * Models one shop product as Gson parses it from a product list, with merchant, price, sale and
 * favorite details; the nullable fields may be absent from the JSON.
 */
package com.zenlaro.zfeature_happy_shop.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson ignores Kotlin null-safety, so id, name, description and productImages can still hold null
 * when the JSON omits them, despite their non-null types.
 */
data class HappyShopProduct(
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("name")
    val name: String,
    @Expose @SerializedName("description")
    val description: String,
    @Expose @SerializedName("productImages")
    val productImages: List<String>,
    @Expose @SerializedName("normalPrice")
    val normalPrice: Double?,
    @Expose @SerializedName("salePrice")
    val salePrice: Double?,
    @Expose @SerializedName("merchantLogoSrc")
    val merchantLogoSrc: String?,
    @Expose @SerializedName("merchantName")
    val merchantName: String?,
    @Expose @SerializedName("redirectLink")
    val redirectLink: String?,
    @Expose @SerializedName("onSale")
    val onSale: Boolean?,
    @Expose @SerializedName("favored")
    val favored: Boolean?
) : Serializable
