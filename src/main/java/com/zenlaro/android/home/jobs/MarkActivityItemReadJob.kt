package com.zenlaro.android.home.jobs

import UserActivity.Useractivities

import com.android.zcore.logcat.ZapperLog
import com.birbit.android.jobqueue.Params
import com.zenlaro.android.base.cache.enums.CacheEnum
import com.zenlaro.android.base.jobs.BaseInjectorJob
import com.zenlaro.android.base.jobs.Priority
import com.zenlaro.android.home.model.ActivityFeedOrders
import com.zenlaro.android.home.model.ActivityFeedParkingTickets
import com.zenlaro.android.home.model.ActivityFeedReviews
import com.zenlaro.android.home.model.OrderModel
import com.zenlaro.android.home.model.ParkingTicketModel
import com.zenlaro.android.home.model.RateAndReviewModel

class MarkActivityItemReadJob(
    val type: Useractivities.ActivityStream.UserActivityCase,
    val activityId: String)
    : BaseInjectorJob(Params(Priority.HIGH.id)) {

    private val TAG = "ActivityFeedStreamJob"

    public override fun onRun() {
        ZapperLog.d("showActivity", "MarkActivityItemReadJob set updated to false $activityId")
        try {
            when (type) {
                Useractivities.ActivityStream.UserActivityCase.ORDER -> {
                    markOrdersRead()
                }
                Useractivities.ActivityStream.UserActivityCase.REVIEW -> {
                    markReviewsRead()
                }
                Useractivities.ActivityStream.UserActivityCase.PARKINGTICKET -> {
                    markParkingTicketRead()
                }
                Useractivities.ActivityStream.UserActivityCase.USERACTIVITY_NOT_SET -> {
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    private fun markOrdersRead() {
        try {
            val cachedData = cacheRepository.getCachedData(
                CacheEnum.USER_ACTIVITIES_ORDERS.id,
                ActivityFeedOrders::class.java
            )
                    ?: return
            if (activityId != null && !cachedData.orderList.isNullOrEmpty()) {
                val orderModelIterator: Iterator<OrderModel> = cachedData.orderList.iterator()
                while (orderModelIterator.hasNext()) {
                    val orderModel: OrderModel = orderModelIterator.next()
                    if (orderModel.id == activityId) {
                        orderModel.updated = false
                        break
                    }
                }
            }
            cachedData.updatedOrder = null
            cachedData.updated = false
            cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_ORDERS.id, cachedData)

        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    private fun markParkingTicketRead() {
        try {
            val cachedData = cacheRepository.getCachedData(
                CacheEnum.USER_ACTIVITIES_PARKING_TICKETS.id,
                ActivityFeedParkingTickets::class.java
            )
                    ?: return
            if (activityId != null && !cachedData.parkingTicketList.isNullOrEmpty()) {
                val parkingTicketModelIterator: Iterator<ParkingTicketModel> = cachedData.parkingTicketList.iterator()
                while (parkingTicketModelIterator.hasNext()) {
                    val parkingTicketModel: ParkingTicketModel = parkingTicketModelIterator.next()
                    if (parkingTicketModel.id == activityId) {
                        parkingTicketModel.updated = false
                        break
                    }
                }
            }
            cachedData.updatedTicket = null
            cachedData.updated = false
            cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_PARKING_TICKETS.id, cachedData)

        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    private fun markReviewsRead() {
        try {
            val cachedData = cacheRepository.getCachedData(
                CacheEnum.USER_ACTIVITIES_REVIEWS.id,
                ActivityFeedReviews::class.java
            )
                    ?: return
            if (activityId != null && !cachedData.reviewList.isNullOrEmpty()) {
                val rateAndReviewModelIterator: Iterator<RateAndReviewModel> = cachedData.reviewList.iterator()
                while (rateAndReviewModelIterator.hasNext()) {
                    val rateAndReviewModel: RateAndReviewModel = rateAndReviewModelIterator.next()
                    if (rateAndReviewModel.id == activityId) {
                        rateAndReviewModel.updated = false
                        break
                    }
                }
            }
            cachedData.updatedReview = null
            cachedData.updated = false
            cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_REVIEWS.id, cachedData)

        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }
}
