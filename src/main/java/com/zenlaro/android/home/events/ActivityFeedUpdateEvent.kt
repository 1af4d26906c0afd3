/*
 * Event with no payload; receivers can tell it apart only by its class.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase

class ActivityFeedUpdateEvent() : EventBase()
