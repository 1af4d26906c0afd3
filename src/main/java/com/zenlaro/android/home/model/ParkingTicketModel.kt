/*
 * Serializable parking ticket record whose fields all have defaults, so it can be built without
 * arguments; the date fields are Long values defaulting to zero.
 */
package com.zenlaro.android.home.model

import java.io.Serializable

data class ParkingTicketModel(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val ticketReference: String = "",
    val createdDateUtc: Long = 0,
    val entryDateUtc: Long = 0,
    val rateEndDateUtc: Long = 0,
    val lastPaidDateUtc: Long = 0,
    val exitDateUtc: Long = 0,
    var updated: Boolean = false
) : Serializable
