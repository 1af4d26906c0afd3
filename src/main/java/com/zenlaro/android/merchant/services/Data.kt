/*
 * Gson model whose "features" JSON array maps to a list that defaults to empty.
 */
package com.zenlaro.android.merchant.services

import com.google.gson.annotations.SerializedName

data class Data (
   @SerializedName("features")
   var features: ArrayList<Features> = arrayListOf()
)
