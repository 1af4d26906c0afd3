/*
 * Event carrying the selected activity stream case and whether the feed is expanded.
 */
package com.zenlaro.android.home.events

import UserActivity.Useractivities

import com.zenlaro.android.base.eventbus.event.EventBase

class ActivityFeedTabSelectedEvent(val viewType: Useractivities.ActivityStream.UserActivityCase, val expanded: Boolean) : EventBase()
