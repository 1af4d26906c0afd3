/*
 * Opens a streaming gRPC channel for activity updates and writes the received items to the cache
 * in batches rather than one by one. Each onNext call appends the item to activityList and
 * restarts a one-second timer on saveHandler. When the timer fires after a quiet period,
 * saveRunnable takes the buffered items and sends each one to the review, order or parking-ticket
 * manager according to its case, then posts a single ActivityFeedUpdateEvent. activityList is
 * shared between the stream callback and the handler runnable, so every access to it is
 * synchronized on the list itself.
 */
package com.zenlaro.android.home.jobs

import UserActivity.Useractivities

import android.os.Handler

import com.android.zcore.logcat.ZapperLog
import com.birbit.android.jobqueue.Params
import com.zenlaro.android.base.jobs.BaseInjectorJob
import com.zenlaro.android.base.jobs.Priority
import com.zenlaro.android.grpc.interfaces.GrpcResponseCallback
import com.zenlaro.android.grpc.util.OrderManager
import com.zenlaro.android.grpc.util.ParkingTicketManager
import com.zenlaro.android.grpc.util.ReviewManager
import com.zenlaro.android.home.events.ActivityFeedUpdateEvent

class ActivityFeedStreamJob : BaseInjectorJob(Params(Priority.HIGH.id).requireNetwork()) {

    private val tag: String = "ActivityFeedStreamJob"
    /**
     * Time of the most recent arrival, set by setDelayTimer; saveRunnable compares it with
     * waitTime to confirm that no newer item came in.
     */
    private var startTime: Long = 0
    private var activityList: ArrayList<Useractivities.ActivityStream> = ArrayList()
    private val waitTime: Long = 1000
    private var saveHandler = Handler()
    // Flushes the buffered stream items into the cache once no new item arrived for waitTime
    private var saveRunnable = Runnable {
        try {
            val time = System.currentTimeMillis()
            // Example: items arrive at t=0 and t=400, so startTime is 400; the runnable fires at
            // 1400, and since 400+1000<=1400 it flushes. The emptiness check stops an update event
            // from being posted when nothing is buffered.
            if (startTime + waitTime <= time && activityList.isNotEmpty()) {
                val list = synchronized(activityList) {
                    // The copy and the clear happen under the same lock, so an item that onNext
                    // adds at the same moment lands in either this batch or the next one and is
                    // not dropped.
                    activityList.toMutableList().also { activityList.clear() }
                }

                list.forEach {
                    updateCache(it)
                }
                // One event per batch, not one per item.
                eventBus.postSticky(ActivityFeedUpdateEvent())
            }
        } catch (e: Exception) {
            ZapperLog.e(tag, e.message, e)
        }
    }

    override fun onRun() {
        try {
            activityFeedGrpcService.getStreamingAsyncChannel(object : GrpcResponseCallback {
                override fun onNext(stream: Useractivities.ActivityStream) {
                    synchronized(activityList) { activityList.add(stream) }
                    // Each item restarts the timer, so a stream whose gaps stay under waitTime
                    // delays the flush until it pauses.
                    setDelayTimer()
                }

                override fun onError(t: Throwable) {
                    // Errors are only logged; nothing here reopens the stream.
                    ZapperLog.e(tag, t.message, t)
                }

                override fun onCompleted() {
                }

            })
        } catch (e: Exception) {
            ZapperLog.e(tag, e.message, e)
        }
    }

    private fun setDelayTimer() {
        try {
            startTime = System.currentTimeMillis()
            // Removing the pending runnable before posting it again leaves at most one flush
            // scheduled.
            saveHandler.removeCallbacks(saveRunnable)
            saveHandler.postDelayed(saveRunnable, waitTime)
        } catch (e: Exception) {
            ZapperLog.e(tag, e.message, e)
        }
    }

    private fun updateCache(userActivity: Useractivities.ActivityStream) {
        try {
            when (userActivity.userActivityCase) {
                Useractivities.ActivityStream.UserActivityCase.REVIEW -> {
                    ReviewManager.updateReviews(userActivity, cacheRepository)
                }
                Useractivities.ActivityStream.UserActivityCase.ORDER -> {
                    OrderManager.updateOrder(userActivity, cacheRepository)
                }
                Useractivities.ActivityStream.UserActivityCase.PARKINGTICKET -> {
                    ParkingTicketManager.updateTicket(userActivity, cacheRepository)
                }
                // Items whose case is not set are dropped without touching the cache.
                Useractivities.ActivityStream.UserActivityCase.USERACTIVITY_NOT_SET -> {
                    //don't care
                }
            }
        } catch (e: Exception) {
            // Catching per item lets the rest of the batch still be applied when one update
            // throws.
            ZapperLog.e(tag, e.message, e)
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        if (throwable != null) {
            ZapperLog.e(tag, throwable.message, throwable)
        }
    }
}
