/*
 * Empties the cached reviews, orders and parking tickets through their managers, then posts
 * ClearActivityFeedCacheFinished; no network is required, and any exception is left to the job
 * queue.
 */
package com.zenlaro.android.home.jobs

import com.birbit.android.jobqueue.Params
import com.zenlaro.android.base.jobs.BaseInjectorJob
import com.zenlaro.android.base.jobs.Priority
import com.zenlaro.android.grpc.util.OrderManager
import com.zenlaro.android.grpc.util.ParkingTicketManager
import com.zenlaro.android.grpc.util.ReviewManager
import com.zenlaro.android.home.events.ClearActivityFeedCacheFinished

class ClearActivityFeedCacheJob : BaseInjectorJob(Params(Priority.HIGH.id)) {
    override fun onRun() {
        ReviewManager.clearCache(cacheRepository)
        OrderManager.clearCache(cacheRepository)
        ParkingTicketManager.clearCache(cacheRepository)

        // Posted only after all three clears return, so subscribers read an already emptied cache.
        eventBus.post(ClearActivityFeedCacheFinished())
    }
}
