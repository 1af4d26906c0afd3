/*
 * Keeps the cached parking-ticket list under the USER_ACTIVITIES_PARKING_TICKETS key and merges
 * incoming ticket events into it, in the same way as the order cache. parseTicket maps a stream
 * event to a ParkingTicketModel, and both updateTicket overloads build (ticket, event type) pairs.
 * Every pair goes through updateTickets, which copies the cached list, applies each pair in order
 * and writes the result back. getList reads the stored feed, and clearCache resets it to an empty
 * one.
 */
package com.zenlaro.android.grpc.util

import UserActivity.Useractivities

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.base.cache.enums.CacheEnum
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository
import com.zenlaro.android.home.model.ActivityFeedParkingTickets
import com.zenlaro.android.home.model.ParkingTicketModel

class ParkingTicketManager {
    companion object{
        private const val tag = "ParkingTicketManager"

        /**
         * Returns the cached feed sorted by creation time, or an empty feed with updated false
         * when the entry is missing, of another type, or reading or sorting throws.
         */
        fun getList(
            cacheRepository: CacheRepository
        ): ActivityFeedParkingTickets {
            try {
                val localUserActivitiesList: ActivityFeedParkingTickets = (cacheRepository
                    .getCachedData(CacheEnum.USER_ACTIVITIES_PARKING_TICKETS.id, ActivityFeedParkingTickets::class.java)
                        as? ActivityFeedParkingTickets) ?: ActivityFeedParkingTickets(arrayListOf(), updated = false)

                //Sort in ascending order of creation date
                if(localUserActivitiesList.parkingTicketList.isNotEmpty() && localUserActivitiesList.parkingTicketList.size > 1){
                    // The sort is stable and happens in place on the feed's own list. Lists with
                    // fewer than two tickets are left as they are.
                    localUserActivitiesList.parkingTicketList.sortBy {
                        it.createdDateUtc
                    }
                }

                return localUserActivitiesList
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
            }
            return ActivityFeedParkingTickets(
                parkingTicketList = arrayListOf(),
                updated = false
            )
        }

        /**
         * Each timestamp is reduced to its seconds field, so sub-second parts are lost. updated is
         * not set here, so the model keeps whatever value it starts with. Any exception is logged
         * and gives null.
         */
        fun parseTicket(
            userActivity: Useractivities.ActivityStream
        ): ParkingTicketModel? {
            try {
                return ParkingTicketModel(
                    id = userActivity.parkingTicket.id,
                    title = userActivity.parkingTicket.title,
                    imageUrl = userActivity.parkingTicket.imageUrl,
                    ticketReference = userActivity.parkingTicket.ticketReference,
                    createdDateUtc = userActivity.parkingTicket.createdDateUtc.seconds,
                    entryDateUtc = userActivity.parkingTicket.entryDateUtc.seconds,
                    rateEndDateUtc = userActivity.parkingTicket.rateEndDateUtc.seconds,
                    lastPaidDateUtc = userActivity.parkingTicket.lastPaymentDateUtc.seconds,
                    exitDateUtc = userActivity.parkingTicket.exitDateUtc.seconds
                )
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
                return null
            }
        }

        /**
         * A parse failure returns false before the cache is read. Otherwise the event's proto
         * number is paired with the ticket.
         */
        fun updateTicket(
            userActivity: Useractivities.ActivityStream,
            cacheRepository: CacheRepository
        ): Boolean {
            val ticket = parseTicket(userActivity)
                ?: return false

            val tickets = arrayListOf(
                Pair(ticket, userActivity.eventType.number)
            )

            return updateTickets(tickets, cacheRepository)
        }

        /**
         * For callers that already hold a model and a raw event type number.
         */
        fun updateTicket(
            ticket: ParkingTicketModel,
            eventType: Int,
            cacheRepository: CacheRepository
        ): Boolean {
            val tickets = arrayListOf(
                Pair(ticket, eventType)
            )
            return updateTickets(tickets, cacheRepository)
        }

        fun updateTickets(
            ticketList: List<Pair<ParkingTicketModel, Int>>,
            cacheRepository: CacheRepository
        ): Boolean {
            ZapperLog.d("Ticket","updateTickets")

            try {
                // An empty batch reports success and leaves the cache unread and unwritten.
                if (ticketList.isEmpty()) {
                    return true
                }

                var isAnyOrderUpdated: Boolean
                var tempOrdersList = ActivityFeedParkingTickets(
                    parkingTicketList = arrayListOf(),
                    updated = false
                )

                // The cast is non-null, so a missing entry throws, as does an entry of another
                // type. This inner catch logs it and the batch is applied to an empty list, so the
                // write below replaces whatever was stored.
                try {
                    val activeTicketsCache = (cacheRepository.getCachedData(CacheEnum.USER_ACTIVITIES_PARKING_TICKETS.id, ActivityFeedParkingTickets::class.java)
                            as ActivityFeedParkingTickets)

                    ZapperLog.d("Ticket","userActivitiesList ${activeTicketsCache.parkingTicketList.size}")

                    // Copies are taken so that later edits do not act on the objects held by the
                    // cached feed. The stored updated flag and updatedTicket carry over only when
                    // the list is non-empty.
                    if (activeTicketsCache.parkingTicketList.isNotEmpty()) {
                        tempOrdersList.updated = activeTicketsCache.updated
                        tempOrdersList.updatedTicket = activeTicketsCache.updatedTicket
                        activeTicketsCache.parkingTicketList.forEach { localUserActivityOrder ->
                            tempOrdersList.parkingTicketList.add(localUserActivityOrder.copy())
                        }
                    }
                } catch (e: Exception) {
                    ZapperLog.e(tag, e.message, e)
                }

                ZapperLog.d("Ticket","updatedList ${tempOrdersList.parkingTicketList.size}")

                isAnyOrderUpdated = false
                ticketList.forEach { ticketPair ->
                    val eventType = ticketPair.component2()
                    val parkingTicket = ticketPair.component1()
                    // Event type 0 marks a removal
                    val isDeleted = eventType == Useractivities.UserActivityEventType.DELETED_VALUE
                    var isOrderProcessed = false

                    //add or delete the ticket
                    if (tempOrdersList.parkingTicketList.isNotEmpty()) {
                        // Each pair rebuilds the list, keeping positions. Non-matching tickets are
                        // copied, and a match is replaced by the incoming ticket. On a delete the
                        // match is left out, which removes every ticket with that id.
                        val updatedLocalActiveOrderList = arrayListOf<ParkingTicketModel>()
                        tempOrdersList.parkingTicketList.forEach { localUserActiveOrder ->
                            if (localUserActiveOrder.id == parkingTicket.id) {
                                if (!isDeleted) {
                                    // A matched ticket keeps the updated value it arrived with,
                                    // and nothing compares it with the cached entry. It counts
                                    // toward the batch result only if that flag is already true,
                                    // and the incoming object, not a copy, is stored and
                                    // referenced.
                                    tempOrdersList.updatedTicket = parkingTicket
                                    isAnyOrderUpdated = isAnyOrderUpdated || parkingTicket.updated
                                    updatedLocalActiveOrderList.add(parkingTicket)
                                    isOrderProcessed = true
                                }
                            } else {
                                updatedLocalActiveOrderList.add(localUserActiveOrder.copy())
                            }
                        }

                        tempOrdersList = ActivityFeedParkingTickets(
                            parkingTicketList = updatedLocalActiveOrderList,
                            updated = tempOrdersList.updated,
                            updatedTicket = tempOrdersList.updatedTicket
                        )
                    }


                    // This runs for a non-delete whose id was not present, including when the list
                    // was empty, and appends the ticket at the end. A delete for an unknown id
                    // leaves the list unchanged.
                    if (!isOrderProcessed && !isDeleted) {
                        //new ticket, mark it as updated
                        parkingTicket.updated = true
                        tempOrdersList.updatedTicket = parkingTicket
                        tempOrdersList.parkingTicketList.add(parkingTicket.copy())
                        isAnyOrderUpdated = true
                    }

                }
                // The stored flag is replaced by the batch result; it is true when any matched or
                // new ticket in the batch is updated.
                tempOrdersList.updated = isAnyOrderUpdated
                ZapperLog.d("Ticket","cacheData size ${tempOrdersList.parkingTicketList.size}")
                // The whole feed is written in one call. A failure here or anywhere above, outside
                // the inner catch, is logged and returns false.
                cacheRepository.cacheData(CacheEnum.USER_ACTIVITIES_PARKING_TICKETS.id, tempOrdersList)
                return isAnyOrderUpdated
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
                return false
            }
        }

        /**
         * Stores an empty feed with updated false and no updatedTicket instead of removing the
         * key, so later reads see an empty list.
         */
        fun clearCache(cacheRepository: CacheRepository){
            try {
                cacheRepository.cacheData(
                    CacheEnum.USER_ACTIVITIES_PARKING_TICKETS.id,
                    ActivityFeedParkingTickets(
                        parkingTicketList = arrayListOf(),
                        updated = false,
                        updatedTicket = null
                    )
                )
            } catch (e: Exception) {
                ZapperLog.e(tag, e.message, e)
            }
        }
    }
}
