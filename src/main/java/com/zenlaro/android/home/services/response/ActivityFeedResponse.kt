/*
 * Serializable record of one activity-feed entry, with update and delete flags.
 */
package com.zenlaro.android.home.services.response

import java.io.Serializable

data class ActivityFeedResponse(
    val id: String,
    val updated: Boolean,
    val data: String,
    val flaggedForDelete : Boolean
) : Serializable
