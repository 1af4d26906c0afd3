package com.zenlaro.android.home.model

import java.io.Serializable
import java.util.ArrayList

data class ActivityFeedParkingTickets(
    val parkingTicketList: ArrayList<ParkingTicketModel> = ArrayList(),
    var updated: Boolean,
    var updatedTicket: ParkingTicketModel? = null) : Serializable
