/*
 * Carries the customer fields sent as the request body of the customer-creation call, with each
 * property written under the JSON key given in its SerializedName.
 */
package com.zenlaro.zfeature_happy_shop.data.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HappyShopCustomerRequest(
    @Expose
    @SerializedName("customerId")
    val customerId: String,
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("firstName")
    val firstName: String,
    @Expose
    @SerializedName("lastName")
    val lastName: String,
    @Expose
    @SerializedName("phone")
    val phone: String
) : Serializable
