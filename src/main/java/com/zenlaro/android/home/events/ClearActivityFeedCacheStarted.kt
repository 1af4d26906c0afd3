/*
 * Event without fields, marking the start of the activity feed cache clear.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase

class ClearActivityFeedCacheStarted : EventBase()
