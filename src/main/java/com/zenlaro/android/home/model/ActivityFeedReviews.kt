package com.zenlaro.android.home.model

import java.io.Serializable
import java.util.ArrayList

data class ActivityFeedReviews(
    val reviewList: ArrayList<RateAndReviewModel> = ArrayList(),
    var updated: Boolean,
    var updatedReview: RateAndReviewModel? = null) : Serializable
