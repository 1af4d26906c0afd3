/*
 * Event carrying an optional review id, a delete-all flag and the reviews involved.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase
import com.zenlaro.android.home.model.RateAndReviewModel

class DeleteActivityFeedStarted(val reviewId: String?, val deleteAll: Boolean, val reviewList: List<RateAndReviewModel>) :
    EventBase()
