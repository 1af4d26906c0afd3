/*
 * Event carrying the ticket reference whose payment code is requested.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase

class GetParkingPaymentCodeStarted(val ticketReference: String): EventBase()
