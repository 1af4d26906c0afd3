/*
 * Event-bus message that carries only an integer provider id; subscribers match it by its type.
 */
package com.zenlaro.android.merchant.events

import com.zenlaro.android.base.eventbus.event.EventBase

class NavigateToVoucherProductEvent(val providerId: Int): EventBase()
