/*
 * Event carrying an optional activity id, which defaults to null when omitted.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase

class GetActivityFeedDataStarted(val activityId: String? = null) : EventBase()
