package com.zenlaro.android.home.model

import java.io.Serializable
import java.util.ArrayList

data class ActivityFeedOrders(
    val orderList: ArrayList<OrderModel> = ArrayList(),
    var updated: Boolean,
    var updatedOrder: OrderModel? = null) : Serializable
