/*
 * Gson model for one entry of the features array, holding its "properties" object, which defaults
 * to an empty Properties.
 */
package com.zenlaro.android.merchant.services

import com.google.gson.annotations.SerializedName

data class Features (
    @SerializedName("properties")
   var properties: Properties? = Properties()
)
