/*
 * Response wrapper that adds a storeCards list to BaseResponse; the list stays empty unless the
 * JSON fills it.
 */
package com.zenlaro.store_card.data.models

import com.android.zcore_network.retrofit.model.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StoreCardResponse(
    @Expose @SerializedName("storeCards")
    var storeCards: ArrayList<StoreCard> = ArrayList()
) : BaseResponse()
