/*
 * Payload-free event, distinguished from others solely by its type.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase

class ActivityStreamStarted : EventBase()
