/*
 * Event carrying only whether the parking ticket deletion succeeded.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase

class DeleteParkingTicketFinished(val success: Boolean): EventBase()
