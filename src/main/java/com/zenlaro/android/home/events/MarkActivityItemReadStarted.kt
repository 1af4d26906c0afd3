/*
 * Event naming an activity stream case and the id of the item to mark read.
 */
package com.zenlaro.android.home.events

import UserActivity.Useractivities

import com.zenlaro.android.base.eventbus.event.EventBase

class MarkActivityItemReadStarted(val type: Useractivities.ActivityStream.UserActivityCase, val activityId: String) : EventBase()
