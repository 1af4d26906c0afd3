/*
 * Deletes one review, or every review in reviewList, through the feed service and then rewrites
 * the cached review list. In single mode it rebuilds the list from the cache without the deleted
 * review; in deleteAll mode it caches an empty list. Every path past the guard, including failure
 * and cancel, posts DeleteActivityFeedFinished.
 */
package com.zenlaro.android.home.jobs

import com.android.zcore.logcat.ZapperLog
import com.birbit.android.jobqueue.Params
import com.zenlaro.android.base.cache.enums.CacheEnum
import com.zenlaro.android.base.jobs.BaseInjectorJob
import com.zenlaro.android.base.jobs.Priority
import com.zenlaro.android.home.events.DeleteActivityFeedFinished
import com.zenlaro.android.home.model.ActivityFeedReviews
import com.zenlaro.android.home.model.RateAndReviewModel

class DeleteActivityReviewJob(val reviewId: String?, val deleteAll: Boolean = false, val reviewList: List<RateAndReviewModel>) : BaseInjectorJob(Params(Priority.HIGH.id).requireNetwork()) {

    private val tag: String = "DeleteActivityReviewJob"

    override fun onRun() {
        try {

            // Because && binds tighter than ||, this returns early, without posting any event,
            // when single mode has no reviewId or deleteAll has an empty list.
            if (reviewId.isNullOrEmpty() && !deleteAll || (deleteAll && reviewList.isEmpty())) {
                return
            }

            val list = arrayListOf<RateAndReviewModel>()

            // In this branch list stays empty, so the cache is overwritten with no reviews.
            if (deleteAll) {
                reviewList.forEach {
                    activityFeedGrpcService.deleteActivityFeedReviewItem(reviewId = it.id)
                }
            } else if (!reviewId.isNullOrEmpty()) {
                // The cached model is read before the server delete, and the kept reviews are
                // copies, so the new cache entry does not share objects with the old one.
                val model = cacheRepository.getCachedData(CacheEnum.USER_ACTIVITIES_REVIEWS.id, ActivityFeedReviews::class.java) as ActivityFeedReviews
                activityFeedGrpcService.deleteActivityFeedReviewItem(reviewId = reviewId)

                model.reviewList.forEach { review ->
                    if (review.id != reviewId && !review.deleted) {
                        list.add(review.copy())
                    }
                }
            }

            cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_REVIEWS.id, ActivityFeedReviews(list, false))

            eventBus.post(DeleteActivityFeedFinished())

        } catch (e: java.lang.Exception) {
            ZapperLog.e(tag, e.message, e)
            // The finished event is still posted on failure, so listeners waiting on the delete
            // are released.
            eventBus.post(DeleteActivityFeedFinished())
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        ZapperLog.e(tag, throwable?.message, throwable)
        eventBus.post(DeleteActivityFeedFinished())
    }
}
