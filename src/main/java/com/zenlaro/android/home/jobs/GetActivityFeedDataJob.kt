/*
 * Loads cached orders, reviews and parking tickets through their managers and posts them together
 * in GetActivityFeedDataFinished. When activityId is given, it also looks up that order and marks
 * the orders object as updated with it.
 */
package com.zenlaro.android.home.jobs

import com.android.zcore.logcat.ZapperLog
import com.birbit.android.jobqueue.Params
import com.zenlaro.android.base.jobs.BaseInjectorJob
import com.zenlaro.android.base.jobs.Priority
import com.zenlaro.android.grpc.util.OrderManager
import com.zenlaro.android.grpc.util.ParkingTicketManager
import com.zenlaro.android.grpc.util.ReviewManager
import com.zenlaro.android.home.events.GetActivityFeedDataFinished

open class GetActivityFeedDataJob(val activityId: String? = null) : BaseInjectorJob(Params(Priority.HIGH.id)) {

    private val tag: String = "GetActivityFeedDataJob"

    override fun onRun() {
        try {

            val orders = OrderManager.getList(cacheRepository)
            val reviews = ReviewManager.getList(cacheRepository)
            val parkingTickets = ParkingTicketManager.getList(cacheRepository)

            // Example: a null or empty activityId gives order = null and leaves orders unchanged;
            // an id with no matching order also gives null and sets no flag.
            val order = if (!activityId.isNullOrEmpty()) {
                val newOrder = OrderManager.findOrder(activityId, orders)
                if (newOrder != null) {
                    orders.updatedOrder = newOrder
                    orders.updated = true
                }
                newOrder
            } else {
                null
            }

            eventBus.post(GetActivityFeedDataFinished(orders, reviews, parkingTickets, order))

        } catch (e: java.lang.Exception) {
            // Any failure in the reads or the lookup means no event is posted.
            ZapperLog.e(tag, e.message, e)
        }
    }
}
