/*
 * Serializable rating and review record; only deleted has a default, so every other field must be
 * passed.
 */
package com.zenlaro.android.home.model

import java.io.Serializable

data class RateAndReviewModel(val id: String, val clientOrderId: String, var rating: Int, val siteId: Int,
                              val merchantId: Int, val title: String, var comment: String, val date: Int,
                              var updated: Boolean, var deleted: Boolean = false) : Serializable
