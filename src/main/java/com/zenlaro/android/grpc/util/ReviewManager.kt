/*
 * Keeps the cached review feed under the USER_ACTIVITIES_REVIEWS key in step with activity stream
 * events, and reads it back for display. updateReviews rebuilds the whole ActivityFeedReviews from
 * one review event and writes it back. getList returns a filtered, date-sorted copy of that entry,
 * and clearCache overwrites it with an empty feed. All three work only through the CacheRepository
 * passed in, share no other state, and log their exceptions instead of throwing.
 */
package com.zenlaro.android.grpc.util

import UserActivity.Useractivities

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.base.cache.enums.CacheEnum
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository
import com.zenlaro.android.home.model.ActivityFeedReviews
import com.zenlaro.android.home.model.RateAndReviewModel

class ReviewManager {

    companion object {
        private val tag: String = ReviewManager::class.java.simpleName

        /**
         * Returns the cached feed without reviews flagged deleted, sorted by date ascending; a
         * missing entry or any failure yields an empty feed with updated false.
         */
        fun getList(cacheRepository: CacheRepository): ActivityFeedReviews {
            var result: ActivityFeedReviews
            try {
                result = cacheRepository.getCachedData(CacheEnum.USER_ACTIVITIES_REVIEWS.id, ActivityFeedReviews::class.java)
                    ?: ActivityFeedReviews(arrayListOf(), false)

                val newList = arrayListOf<RateAndReviewModel>()
                if (result.reviewList.size > 0) {
                    val iterator: Iterator<RateAndReviewModel> = result.reviewList.iterator()
                    while (iterator.hasNext()) {
                        val modelToCheck: RateAndReviewModel = iterator.next()
                        // Only non-deleted reviews are kept, each as a copy, so the sort below
                        // works on a new list, not the one read from the cache.
                        if (!modelToCheck.deleted) {
                            newList.add(modelToCheck.copy())
                        }
                    }

                    result = ActivityFeedReviews(newList, result.updated)
                }

                // Example: cached [A deleted, B date 20, C date 10] is filtered to [B, C], then
                // sorted to [C, B].
                if (result.reviewList.isNotEmpty() && result.reviewList.size > 1) {
                    result.reviewList.sortBy { it.date }
                }

            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
                result = ActivityFeedReviews(arrayListOf(), false, null)
            }
            return result
        }

        /**
         * Merges one review event into the cached feed, returning true only when an UPDATE event
         * carries a review id not yet cached; all other outcomes, failures included, return false.
         */
        fun updateReviews(
            userActivity: Useractivities.ActivityStream,
            cacheRepository: CacheRepository
        ): Boolean {
            try {
                var newReview = false
                var replaced = false
                val toBeDeleted = userActivity.eventTypeValue == Useractivities.UserActivityEventType.DELETED_VALUE
                // The date holds the seconds of the created timestamp, so the list sorts by it.
                val model = RateAndReviewModel(
                    userActivity.review.id,
                    userActivity.review.clientOrderId,
                    userActivity.review.rating,
                    userActivity.review.siteId,
                    userActivity.review.merchantId,
                    userActivity.review.title,
                    "",
                    userActivity.review.createdDateUtc.seconds.toInt(),
                    false
                )

                // Rebuilt from scratch and later written over the cache entry whole, so the feed's
                // updated flag resets to false unless a new review is appended.
                val newModel = ActivityFeedReviews(arrayListOf(), false)

                try {
                    val reviewsList =
                        cacheRepository.getCachedData(CacheEnum.USER_ACTIVITIES_REVIEWS.id, ActivityFeedReviews::class.java)
                    if (reviewsList != null && !reviewsList.reviewList.isEmpty()
                    ) {
                        val iterator = reviewsList.reviewList.iterator()
                        while (iterator.hasNext()) {
                            val reviewModel = iterator.next()
                            // A matching id puts the event's model in the cached review's place,
                            // keeping its updated flag, or drops it on a delete; several cached
                            // reviews with one id all get the same model instance.
                            if (model.id == reviewModel.id) {
                                replaced = true
                                if (!toBeDeleted) {
                                    model.updated = reviewModel.updated
                                    newModel.reviewList.add(model)
                                }
                            } else {
                                newModel.reviewList.add(reviewModel.copy())
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failed read is only logged; the rebuild goes on with whatever was copied
                    // so far, and that is what gets cached.
                    ZapperLog.e(tag, e.message, e)
                }

                // An unknown id is appended only for UPDATE events, marked updated and kept as
                // updatedReview; DELETED and any other event type leave the feed as copied.
                if (!replaced) {
                    if (userActivity.eventTypeValue == Useractivities.UserActivityEventType.UPDATE_VALUE) {
                        newModel.updated = true
                        newModel.updatedReview = model
                        model.updated = true
                        newModel.reviewList.add(model)
                        newReview = true
                    } else if (userActivity.eventTypeValue == Useractivities.UserActivityEventType.DELETED_VALUE) {
                        ZapperLog.d(tag, "Review was deleted, ignoring")
                    }
                }
                ZapperLog.d(tag, "UpdatedList " + newModel.updated)
                cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_REVIEWS.id, newModel)
                ZapperLog.d(tag, "New Review " + newReview)
                return newReview
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
                return false
            }

        }

        /**
         * Overwrites the entry with an empty feed rather than removing it; a failed write is only
         * logged.
         */
        fun clearCache(cacheRepository: CacheRepository){
            try {
                cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_REVIEWS.id, ActivityFeedReviews(arrayListOf(), false, null))
            } catch (e: Exception) {
                ZapperLog.e(tag, e?.message, e)
            }

        }
    }

}
