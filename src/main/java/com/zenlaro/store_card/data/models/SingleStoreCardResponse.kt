/*
 * Response wrapping one StoreCard, read from the JSON key storeCards, alongside BaseResponse's
 * fields.
 */
package com.zenlaro.store_card.data.models

import com.android.zcore_network.retrofit.model.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SingleStoreCardResponse (
  @SerializedName("storeCards")
  @Expose
  var storeCard: StoreCard
): BaseResponse()
