/*
 * Event carrying the reference of the parking ticket to delete.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase

class DeleteParkingTicketStarted(val ticketReference: String): EventBase()
