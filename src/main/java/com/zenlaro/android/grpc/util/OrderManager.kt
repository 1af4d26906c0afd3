/*
 * Keeps the cached activity-feed order list under the USER_ACTIVITIES_ORDERS key and merges
 * incoming order events into it. parseOrder turns stream events into OrderModel objects, and the
 * updateOrder overloads wrap them as (order, event type) pairs. Every pair goes through
 * updateOrders, which reads the cache, builds a working copy, applies each pair in turn and writes
 * the whole feed back. getList and findOrder read that stored state, and clearCache resets it. The
 * reading, parsing, merging and clearing methods log their own exceptions and fall back to an
 * empty feed, null or false.
 */
package com.zenlaro.android.grpc.util

import UserActivity.Useractivities

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.base.cache.enums.CacheEnum
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository
import com.zenlaro.android.home.model.ActivityFeedOrders
import com.zenlaro.android.home.model.OrderModel

class OrderManager {
    companion object{
        private const val tag = "OrderManager"

        /**
         * Returns the cached feed sorted by date, or a new empty feed with updated false when the
         * entry is missing or of another type. Any exception during reading or sorting is logged
         * and also gives an empty feed.
         */
        fun getList(
            cacheRepository: CacheRepository
        ): ActivityFeedOrders {
            try {
                val localUserActivitiesList: ActivityFeedOrders = (cacheRepository
                    .getCachedData(CacheEnum.USER_ACTIVITIES_ORDERS.id, ActivityFeedOrders::class.java)
                        as? ActivityFeedOrders) ?: ActivityFeedOrders(arrayListOf(), updated = false)

                //Sort in ascending order of date
                if(localUserActivitiesList.orderList.isNotEmpty() && localUserActivitiesList.orderList.size > 1){
                    // sortBy reorders the feed's own list in place. It is stable, so orders with
                    // equal dates keep their cached relative order.
                    localUserActivitiesList.orderList.sortBy {
                        it.date
                    }
                }

                return localUserActivitiesList
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
            }
            return ActivityFeedOrders(arrayListOf(), updated = false, updatedOrder = null)
        }

        /**
         * Scans the list and returns the first order whose id equals orderId, or null for an empty
         * list or no match. Nothing here reads the cache, so pass a feed from getList to search
         * the stored state.
         */
        fun findOrder(
            orderId: String,
            orders: ActivityFeedOrders
        ): OrderModel? {
            if (orders.orderList.isNotEmpty()) {
                orders.orderList.forEach { order ->
                    if (order.id == orderId) {
                        return order
                    }
                }
            }
            return null
        }

        /**
         * Status and type are copied as raw int values, so numbers outside the known enums pass
         * through unchanged. date keeps only the whole seconds of the timestamp, narrowed to Int.
         * updated starts false and updateOrders decides its final value. Any exception gives null.
         */
        fun parseOrder(
            userActivity: Useractivities.ActivityStream
        ): OrderModel? {
            try {
                return OrderModel(
                    id = userActivity.order.id,
                    lineItemCount = userActivity.order.lineItemCount,
                    orderAmount = userActivity.order.orderAmount,
                    orderNumber = userActivity.order.orderNumber,
                    orderStatus = userActivity.order.orderStatusValue,
                    orderType = userActivity.order.orderTypeValue,
                    imageUrl = userActivity.order.imageUrl,
                    title = userActivity.order.title,
                    url = userActivity.order.url,
                    date = userActivity.order.createdDateUtc.seconds.toInt(),
                    updated = false
                )
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
                return null
            }
        }

        /**
         * A parse failure returns false without reading or writing the cache. Otherwise the event
         * type's proto number is paired with the order.
         */
        fun updateOrder(
            userActivity: Useractivities.ActivityStream,
            cacheRepository: CacheRepository
        ): Boolean {
            val order = parseOrder(userActivity)
                ?: return false

            val orders = arrayListOf(
                Pair(order, userActivity.eventType.number)
            )
            return updateOrders(orders, cacheRepository)
        }

        /**
         * For callers that already hold an OrderModel and a raw event type number.
         */
        fun updateOrder(
            orderModel: OrderModel,
            eventType: Int,
            cacheRepository: CacheRepository
        ): Boolean {
            val orders = arrayListOf(
                Pair(orderModel, eventType)
            )
            return updateOrders(orders, cacheRepository)
        }

        fun updateOrders(
            orderList: List<Pair<OrderModel, Int>>,
            cacheRepository: CacheRepository
        ): Boolean {
            try {
                // An empty batch counts as success and leaves the cache unread and unwritten.
                if (orderList.isEmpty()) {
                    return true
                }

                var isAnyOrderUpdated: Boolean
                var tempOrdersList = ActivityFeedOrders(
                    orderList = arrayListOf(),
                    updated = false
                )

                // A missing entry gives null and starts from an empty list. An entry of another
                // type throws and reaches the outer catch, which returns false with nothing
                // written.
                val activeOrdersCache = (cacheRepository.getCachedData(CacheEnum.USER_ACTIVITIES_ORDERS.id, ActivityFeedOrders::class.java)
                        as ActivityFeedOrders?)

                if (activeOrdersCache?.orderList?.isNotEmpty() == true) {
                    // Entries are copied, so replacing or dropping them below does not touch the
                    // objects held by the cached feed.
                    tempOrdersList.updated = activeOrdersCache.updated
                    tempOrdersList.updatedOrder = activeOrdersCache.updatedOrder
                    activeOrdersCache.orderList.forEach { localUserActivityOrder ->
                        tempOrdersList.orderList.add(localUserActivityOrder.copy())
                    }
                }

                isAnyOrderUpdated = false
                orderList.forEach { orderPair ->
                    val userOrder = orderPair.first
                    // Event type 0 marks a removal
                    val isDeleted = orderPair.second == Useractivities.UserActivityEventType.DELETED_VALUE
                    var isOrderProcessed = false

                    //add or delete the userOrder
                    if (tempOrdersList.orderList.isNotEmpty()) {
                        // Each pair rebuilds the list. Non-matching entries are copied across and
                        // a match is replaced by the incoming order. On a delete the match is
                        // simply left out, which removes every entry with that id. Positions are
                        // kept, so an update does not move an order.
                        val updatedLocalActiveOrderList = arrayListOf<OrderModel>()
                        tempOrdersList.orderList.forEach { localUserActiveOrder ->
                            if (localUserActiveOrder.id == userOrder.id) {
                                if (!isDeleted) {
                                    // An order already flagged keeps updated true. Otherwise
                                    // updated becomes whether the status changed: with cached A at
                                    // status 1 and not updated, an incoming A at status 2 gives
                                    // true and an incoming A at status 1 gives false.
                                    userOrder.updated = localUserActiveOrder.updated
                                    if (!localUserActiveOrder.updated) {
                                        userOrder.updated = (localUserActiveOrder.orderStatus!= userOrder.orderStatus)
                                        tempOrdersList.updated = userOrder.updated
                                    }
                                    tempOrdersList.updatedOrder = userOrder
                                    // Accumulated across pairs, so the batch result is true when
                                    // any matched or new order was updated.
                                    isAnyOrderUpdated = isAnyOrderUpdated || userOrder.updated
                                    // The incoming object itself is stored, not a copy, and
                                    // updatedOrder points to the same object.
                                    updatedLocalActiveOrderList.add(userOrder)
                                    isOrderProcessed = true
                                }
                            } else {
                                updatedLocalActiveOrderList.add(localUserActiveOrder.copy())
                            }
                        }

                        tempOrdersList = ActivityFeedOrders(
                            orderList = updatedLocalActiveOrderList,
                            updated = tempOrdersList.updated,
                            updatedOrder = tempOrdersList.updatedOrder
                        )
                    }

                    // This runs for a non-delete whose id was not found, including when the list
                    // was empty, and appends the order at the end. A delete for an unknown id
                    // changes nothing.
                    if (!isOrderProcessed && !isDeleted) {
                        //new order, mark it as updated
                        userOrder.updated = true
                        tempOrdersList.updatedOrder = userOrder
                        tempOrdersList.orderList.add(userOrder.copy())
                        isAnyOrderUpdated = true
                    }

                }
                // The stored flag ends as the batch result, replacing any value copied from the
                // cache or set while matching.
                tempOrdersList.updated = isAnyOrderUpdated

                // The rebuilt feed is written back in one call. A failure is logged and returns
                // false.
                cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_ORDERS.id, tempOrdersList)
                return isAnyOrderUpdated
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
                return false
            }
        }

        /**
         * Writes an empty feed with updated false and no updatedOrder instead of removing the key,
         * so getList afterwards returns an empty list.
         */
        fun clearCache(cacheRepository: CacheRepository){
            try {
                cacheRepository.cacheData(
                    CacheEnum.USER_ACTIVITIES_ORDERS.id,
                    ActivityFeedOrders(
                        orderList = arrayListOf(),
                        updated = false,
                        updatedOrder = null
                    )
                )
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
            }
        }
    }
}
