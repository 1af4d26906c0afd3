/*
 * Gson model of a shop category; subcategories nest the same type, so JSON Subcategories arrays of
 * any depth map to a tree.
 */
package com.zenlaro.zfeature_happy_shop.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HappyShopCategory(
    @SerializedName("Id")
    @Expose
    val id: String,
    @SerializedName("Name")
    @Expose
    val name: String,
    @SerializedName("Subcategories")
    @Expose
    val subcategories: List<HappyShopCategory>,
) : Serializable
