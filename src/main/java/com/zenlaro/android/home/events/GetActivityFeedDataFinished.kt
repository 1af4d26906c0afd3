/*
 * Event bundling the order, review and parking ticket feeds, plus an optional order to show that
 * defaults to null so senders can leave it out.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase
import com.zenlaro.android.home.model.ActivityFeedOrders
import com.zenlaro.android.home.model.ActivityFeedParkingTickets
import com.zenlaro.android.home.model.ActivityFeedReviews
import com.zenlaro.android.home.model.OrderModel

class GetActivityFeedDataFinished(
    val orders: ActivityFeedOrders,
    val reviews: ActivityFeedReviews,
    val parkingTickets: ActivityFeedParkingTickets,
    val orderToShow: OrderModel? = null
) : EventBase()
