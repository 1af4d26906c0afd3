package com.zenlaro.android.grpc.interfaces

import com.android.zcore.service.Service
import com.zenlaro.android.home.model.ParkingPaymentResponse

/**
 * Methods for the GRPC module
 *
 */
interface GrpcMethodServiceInterface : Service {
    /**
     * Main GRPC call, using Server Streaming RPC.
     *
     * Builds a call to the server over a async connection. Then sets up event listeners
     * such as onNext, onCompleted and onError.
     * onNext is setup specically for streaming of data.
     *
     * onNext only forwards [UserActivity.Useractivities.UserActivityEventType.UPDATE] and
     * [UserActivity.Useractivities.UserActivityEventType.DELETED] activity events to the callback
     *
     * @param callback the GrpcResponseCallback
     */
    fun getStreamingAsyncChannel(callback: GrpcResponseCallback)

    /**
     * Deletes an activity feed review item most likely the un-wanted review item.
     * @param reviewId the ID of the activity to delete.
     */
    fun deleteActivityFeedReviewItem(reviewId: String): Boolean

    /**
     * Another blocking call to the delete parking ticket endpoint.
     * @param ticketId
     * @return boolean
     */
    fun deleteParkingTicket(ticketId: String): Boolean

    /**
     * Start a blocking call to get a encoded payment code from the parking ticket service.
     * @param id the ticket reference
     * @return ParkingPaymentResponse
     */
    fun getParkingPaymentCode(id: String): ParkingPaymentResponse

    /**
     * Shuts down the open [io.grpc.ManagedChannel] connections to the GRPC.
     *
     */
    fun shutdown()
}
