/*
 * Response carrying the card types that can be added, alongside the fields from BaseResponse.
 */
package com.zenlaro.store_card.data.models

import com.android.zcore_network.retrofit.model.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class CardTypeResponse : BaseResponse() {
  /**
   * The JSON key is addLoyaltyCardTypes, not the property name.
   */
  @SerializedName("addLoyaltyCardTypes")
  @Expose
  var addStoreCardTypeList: ArrayList<AddStoreCardType> = ArrayList<AddStoreCardType>()
}
