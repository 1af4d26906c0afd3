/*
 * Wraps one card as a request body, which Gson writes under the JSON key "card".
 */
package com.zenlaro.android.paymentmethods.service.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenlaro.android.paymentmethods.model.Card
import java.io.Serializable

class TokenizeVaultCardRequest (
    @SerializedName("card")
    @Expose
    val card: Card,
) : Serializable
