/*
 * Holds card types read from the capitalised CardTypes JSON key; the list starts empty.
 */
package com.zenlaro.store_card.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StoreCardTypeResponse : Serializable {

    @Expose
    @SerializedName("CardTypes")
    var cardTypeList = ArrayList<CardType>()

}
