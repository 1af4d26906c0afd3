/*
 * Serializable data class holding one order's summary, with a default for every field, so it can
 * be built without arguments; it builds list text from the item count and the order type code.
 */
package com.zenlaro.android.home.model

import java.io.Serializable

data class OrderModel(
    val id: String = "",
    val lineItemCount: Int = 0,
    val orderAmount: Long = 0,
    val orderNumber: String = "",
    var orderStatus: Int = 0,
    val orderType: Int = 0,
    val imageUrl: String = "",
    val title: String = "",
    val url: String = "",
    val date: Int = 0,
    var updated: Boolean = false
) : Serializable {

    /**
     * Example: lineItemCount 2 and orderType 1 give "2 items - Collect".
     */
    fun listDisplayStatus() =
        "$lineItemCount ${if (lineItemCount == 1) "item " else "items"}" + " - " + orderTypeString


    /**
     * Codes 0 to 3 have labels; any other code shows "Unknown".
     */
    val orderTypeString: String
        get() = when (orderType) {
            0 -> "Sit-in"
            1 -> "Collect"
            2 -> "Curb side pickup"
            3 -> "Delivery"
            else -> "Unknown"
        }
}
