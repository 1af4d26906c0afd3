/*
 * Provides gRPC access to the activity feed service and the parking ticket service. Each service
 * has one channel, built lazily from a host string resource and kept in a field. Every lookup
 * checks the channel's state, so an idle channel starts connecting and a failing one retries at
 * once. The stream call runs on a cached async stub and passes only UPDATE and DELETED events to
 * the callback. The three blocking calls attach method-specific headers from GrpcHeaderFactory and
 * turn any exception into false or an empty payment response. shutdown closes both channels and
 * clears the fields, so the next call builds new ones.
 */
package com.zenlaro.android.grpc.service

import UserActivity.UserActivityFeedServiceGrpc
import UserActivity.Useractivities
import ZapperActivities.ParkingTicketServiceGrpc
import ZapperActivities.Parkingticket
import android.content.Context
import com.android.zcore.logcat.ZapperLog
import com.android.zcore.service.Service
import com.android.zcore.service.ServiceCategory
import com.android.zcore_network.retrofit.security.SecurityValueProvider
import com.google.gson.Gson
import com.google.protobuf.Empty
import com.zenlaro.android.R
import com.zenlaro.android.grpc.enums.GrpcMethodEnum
import com.zenlaro.android.grpc.interfaces.GrpcMethodServiceInterface
import com.zenlaro.android.grpc.interfaces.GrpcResponseCallback
import com.zenlaro.android.grpc.util.GrpcHeaderFactory
import com.zenlaro.android.home.model.ParkingPaymentResponse
import io.grpc.ConnectivityState
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.Metadata
import io.grpc.StatusRuntimeException
import io.grpc.stub.MetadataUtils
import io.grpc.stub.StreamObserver

/**
 * GRPC Service
 *
 * @property context
 * @property securityValueProvider
 */
class GrpcService(val context: Context, val securityValueProvider: SecurityValueProvider) : GrpcMethodServiceInterface {
    private val tag = GrpcService::class.java.simpleName
    /**
     * Both channels use this one port; only the host differs between the two services.
     */
    private val port = context.resources.getInteger(R.integer.settings_grpc_port)
    /**
     * Created on first use by getActivityFeedChannel and shared by the streaming stub and the
     * delete call until shutdown sets it back to null.
     */
    private var activityFeedChannel: ManagedChannel? = null
    /**
     * Bound to the feed channel it was built on; shutdown clears both together, so a new stub is
     * made for the next new channel.
     */
    private var asyncActivityFeedStub: UserActivityFeedServiceGrpc.UserActivityFeedServiceStub? = null

    /**
     * Created on first use by getParkingTicketChannel for the payment code and delete ticket
     * calls.
     */
    private var parkingTicketChannel: ManagedChannel? = null

    /**
     * Written by the stream observer and the error path as a readable text of the most recent
     * stream event or failure.
     */
    private var lastEventReceived: String = ""

    /**
     * Returns as soon as the call is started; messages, completion and errors arrive later through
     * the observer below.
     */
    override fun getStreamingAsyncChannel(callback: GrpcResponseCallback) {
        // Only failures while building headers or starting the call reach the catch below, and the
        // callback is not told about them; errors during the stream go to onError instead.
        try {
            //Step 1. Build the header information
            val headers: Metadata = GrpcHeaderFactory.getHeaders(
                    context,
                    context.getString(R.string.settings_url_zapper_activity_feed_grpc),
                    GrpcMethodEnum.StreamActivities,
                    securityValueProvider
            )

            //Step 2. Subscribe to endpoint
            getAsyncStub()!!.withInterceptors(
                    MetadataUtils.newAttachHeadersInterceptor(headers)
            ).streamActivities(
                    Empty.newBuilder().build(),
                    object : StreamObserver<Useractivities.ActivityStream> {
                        // Every message is logged as JSON, but the callback receives it only when
                        // its event type is UPDATE or DELETED; any other event type only changes
                        // lastEventReceived.
                        override fun onNext(value: Useractivities.ActivityStream) {
                            ZapperLog.d(tag, "onNext - ${Gson().toJson(value)}")

                            // The text depends on which payload the message carries; a REVIEW
                            // message titled X gives "onNext - Review received - X".
                            if (value.userActivityCase == Useractivities.ActivityStream.UserActivityCase.ORDER) {
                                lastEventReceived = "onNext - Order received - ${value.order.title}"
                            } else if (value.userActivityCase == Useractivities.ActivityStream.UserActivityCase.REVIEW) {
                                lastEventReceived = "onNext - Review received - ${value.review.title}"
                            } else if (value.userActivityCase == Useractivities.ActivityStream.UserActivityCase.PARKINGTICKET) {
                                lastEventReceived = "onNext - Parking Ticket received - ${value.review.title}"
                            } else {
                                // Covers every other payload case, including the not-set case, by
                                // printing the case's enum name.
                                lastEventReceived = "onNext received - ${value.userActivityCase} (0 = not set)"
                            }

                            if (value.eventType == Useractivities.UserActivityEventType.UPDATE ||
                                    value.eventType == Useractivities.UserActivityEventType.DELETED) {
                                callback.onNext(value)
                            }
                        }

                        // After onError gRPC delivers nothing more on this stream; the callback
                        // gets the same Throwable.
                        override fun onError(t: Throwable) {
                            // A StatusRuntimeException carries the server status, which is logged
                            // before the error is passed on to the callback like any other.
                            if (t is StatusRuntimeException) {
                                ZapperLog.d(tag, "onError - status ${t.status}")
                            }
                            lastEventReceived = "onError - ${t.message}"
                            ZapperLog.e(tag, t.message, t)
                            callback.onError(t)
                            ZapperLog.d(tag, "onError - ${t.message}")
                        }

                        // The server ended the stream normally; nothing in this class starts it
                        // again, so a new getStreamingAsyncChannel call is needed to keep
                        // receiving.
                        override fun onCompleted() {
                            lastEventReceived = "onCompleted"
                            callback.onCompleted()
                            ZapperLog.d(tag, "onCompleted")
                        }
                    })
        } catch (e: Exception) {
            lastEventReceived = "GRPC Error - ${e.message}"
            ZapperLog.e(tag, e.message, e)
            ZapperLog.d(tag, "ERROR - ${e.message}")
        }
    }

    /**
     * Builds a new channel to the activity feed host on every call, without the plaintext setting
     * that getChannel reads, and stores it in no field.
     */
    fun getGrpcBlockingChannel() {
        // This is a ManagedChannel
        val channel = ManagedChannelBuilder.forAddress(context.getString(R.string.settings_url_zapper_activity_feed_grpc_host), port)
                .keepAliveWithoutCalls(true)
                .build()

        // getState(true) also asks an idle channel to start connecting; only the state seen at
        // this instant is logged.
        when (channel.getState(true)) {
            ConnectivityState.CONNECTING -> ZapperLog.d(tag, "CONNECTING")
            ConnectivityState.READY -> ZapperLog.d(tag, "READY")
            ConnectivityState.IDLE -> ZapperLog.d(tag, "IDLE")
            ConnectivityState.TRANSIENT_FAILURE -> ZapperLog.d(tag, "TRANSIENT_FAILURE")
            ConnectivityState.SHUTDOWN -> ZapperLog.d(tag, "SHUTDOWN")
            else -> ZapperLog.d(tag, "Garbage state - should not get here")
        }

        UserActivityFeedServiceGrpc.newBlockingStub(channel)
    }

    override fun deleteActivityFeedReviewItem(reviewId: String): Boolean {
        try {
            ZapperLog.d("GRPC", "Delete review With ID = $reviewId")
            // getActivityFeedChannel reuses the cached channel or builds one, while the blocking
            // stub is made fresh for each call.
            val blockingStub = UserActivityFeedServiceGrpc.newBlockingStub(getActivityFeedChannel())
            if (blockingStub != null) {
                //We need to add in (intercept) the header information when making are request
                val request = Useractivities.DeleteActivityRequest.newBuilder()
                        .setActivityId(reviewId).build()

                //Step 1. Build the header information
                val headers: Metadata = GrpcHeaderFactory.getHeaders(
                        context,
                        context.getString(R.string.settings_url_zapper_activity_feed_grpc),
                        GrpcMethodEnum.DeleteActivity,
                        securityValueProvider
                )

                // The blocking call waits for the reply; a non-OK status throws
                // StatusRuntimeException, caught below, so a server refusal and an unreachable
                // server both give false.
                val success = blockingStub
                        .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers))
                        .deleteActivity(request).isSuccess
                ZapperLog.d("GRPC", "Delete review success = $success")
                return success
            }
        } catch (e: Exception) {
            ZapperLog.e(tag, e.message, e)
        }
        return false
    }

    /**
     * Blocks until the parking ticket service answers or fails.
     */
    override fun getParkingPaymentCode(id: String): ParkingPaymentResponse {
        try {
            ZapperLog.d("GRPC", "Get PaymentCode for ID = $id")
            // The stub is built on the parking ticket channel, whose host differs from the
            // activity feed host.
            val blockingStub: ParkingTicketServiceGrpc.ParkingTicketServiceBlockingStub = ParkingTicketServiceGrpc.newBlockingStub(getParkingTicketChannel())
            if (blockingStub != null) {
                //We need to add in (intercept) the header information when making are request
                val request = Parkingticket.ParkingTicketPaymentRequest.newBuilder()
                        .setTicketReference(id).build()

                //Step 1. Build the header information
                val headers: Metadata = GrpcHeaderFactory.getHeaders(
                        context,
                        context.getString(R.string.settings_url_zapper_parking_ticket_grpc),
                        GrpcMethodEnum.GetParkingTicketPaymentCode,
                        securityValueProvider
                )
                // A failed status throws here, skipping the logging and falling through to the
                // default response at the end.
                val response: Parkingticket.ParkingTicketPaymentResponse = blockingStub
                        .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers))
                        .getParkingTicketPaymentCode(request)
                if (response != null) {
                    ZapperLog.d("GRPC", Gson().toJson(response))
                    ZapperLog.d("GRPC", "hasPaymnentCode - " + response.hasPaymentCode())
                    ZapperLog.d("GRPC", "exceptionUrl - " + response.exceptionUrl)
                    ZapperLog.d("GRPC", "PaymentCode - " + response.paymentCode)
                }

                // Copies the payment code, the exception URL and the hasPaymentCode flag into the
                // app model, in that constructor order.
                return ParkingPaymentResponse(response.paymentCode, response.exceptionUrl, response.hasPaymentCode())
            }
        } catch (e: Exception) {
            ZapperLog.e(tag, e.message, e)
        }
        // Any failure returns a response with the flag false, so callers learn of errors only
        // through that flag.
        return ParkingPaymentResponse("", "", false)
    }

    override fun deleteParkingTicket(ticketId: String): Boolean {
        try {
            ZapperLog.d("GRPC", "Delete Parking ticket With ID = $ticketId")
            val blockingStub = ParkingTicketServiceGrpc.newBlockingStub(getParkingTicketChannel())
            if (blockingStub != null) {
                //We need to add in (intercept) the header information when making are request
                val request = Parkingticket.DeleteParkingTicketRequest.newBuilder()
                        .setTicketReference(ticketId).build()

                //Step 1. Build the header information
                val headers: Metadata = GrpcHeaderFactory.getHeaders(
                        context,
                        context.getString(R.string.settings_url_zapper_parking_ticket_grpc),
                        GrpcMethodEnum.DeleteParkingTicket,
                        securityValueProvider
                )

                // Works like deleteActivityFeedReviewItem, but with the parking ticket channel,
                // URL setting and method entry; any thrown status becomes false.
                val success: Boolean = blockingStub
                        .withInterceptors(MetadataUtils.newAttachHeadersInterceptor(headers))
                        .deleteParkingTicket(request).isSuccess
                ZapperLog.d("GRPC", "Delete review success = $success")
                return success
            }
        } catch (e: Exception) {
            ZapperLog.e(tag, e.message, e)
        }
        return false
    }

    /**
     * Built once on the feed channel and reused for every stream until shutdown clears it; the
     * channel lookup and its state check run only when the stub is rebuilt.
     */
    private fun getAsyncStub(): UserActivityFeedServiceGrpc.UserActivityFeedServiceStub? {
        if (asyncActivityFeedStub == null) {
            asyncActivityFeedStub = UserActivityFeedServiceGrpc.newStub(getActivityFeedChannel())
        }
        return asyncActivityFeedStub
    }

    /**
     * Get [ManagedChannel] for the given hostUrl
     *
     * @param hostUrl of type [String]
     * @return [ManagedChannel]
     */
    private fun getChannel(hostUrl : String): ManagedChannel {
        // The port and the transport (plain text or TLS) come from the settings; keepAliveWithoutCalls
        // keeps the connection pinged while no call is active so a long-lived stream is less likely
        // to be dropped.
        val builder = ManagedChannelBuilder.forAddress(hostUrl, port).keepAliveWithoutCalls(true)
        // Plain text is applied only when the boolean setting is true; otherwise the builder keeps
        // gRPC's default TLS transport.
        if (context.resources.getBoolean(R.bool.settings_grpc_plaintext)) builder.usePlaintext()
        return builder.build()
    }

    /**
     * Get [ManagedChannel] for the parking ticket
     *
     * @return [ManagedChannel]
     */
    private fun getParkingTicketChannel(): ManagedChannel? {
        // Built on first use and reused until shutdown sets the field back to null.
        if (parkingTicketChannel == null) {
            val hostUrl = context.getString(R.string.settings_url_zapper_parking_ticket_grpc_host)
            parkingTicketChannel = getChannel(hostUrl)
        }

        // Runs on every lookup, not just on creation, so each parking ticket call prompts an idle
        // channel to connect.
        checkConnectionState(parkingTicketChannel)
        return parkingTicketChannel
    }

    /**
     * Check [ManagedChannel]'s connection state
     *
     * @param channel of type [ManagedChannel?]
     */
    private fun checkConnectionState(channel: ManagedChannel?) {
        channel?.apply {
            // getState(true) requests a connection when the channel is idle; each state is only
            // logged, except TRANSIENT_FAILURE.
            when (this.getState(true)) {
                ConnectivityState.CONNECTING -> ZapperLog.d(tag, "CONNECTING")
                ConnectivityState.READY -> ZapperLog.d(tag, "READY")
                ConnectivityState.IDLE -> ZapperLog.d(tag, "IDLE")
                ConnectivityState.TRANSIENT_FAILURE -> {
                    ZapperLog.d(tag, "TRANSIENT_FAILURE")
                    // Cancels the pending reconnect wait, so the next attempt happens at once
                    // instead of after the backoff delay.
                    resetConnectBackoff()
                }
                ConnectivityState.SHUTDOWN -> ZapperLog.d(tag, "SHUTDOWN")
            }
        }
    }

    /**
     * Get [ManagedChannel] for the activity feed
     *
     * @return [ManagedChannel]
     */
    private fun getActivityFeedChannel(): ManagedChannel? {
        // Same lazy pattern as getParkingTicketChannel, for the activity feed host.
        if (activityFeedChannel == null) {
            val hostUrl = context.getString(R.string.settings_url_zapper_activity_feed_grpc_host)
            activityFeedChannel = getChannel(hostUrl)
        }

        checkConnectionState(activityFeedChannel)
        return activityFeedChannel
    }

    /*
     * Shutdown [ManagedChannel]s
     */
    override fun shutdown() {
        // An exception while closing the feed channel skips the parking ticket block below.
        try {
            activityFeedChannel?.let {
                if (!it.isShutdown) {
                    ZapperLog.d("GRPC", "Shutdown called")
                    // shutdownNow cancels in-flight calls, including an open activity stream,
                    // whose observer then receives onError.
                    it.shutdownNow()
                    activityFeedChannel = null
                    // The stub is tied to the old channel, so it is dropped too, which lets
                    // getAsyncStub build a new one on a fresh channel.
                    asyncActivityFeedStub = null
                } else {
                    // A channel that is already shut down is not closed again; only the references
                    // are cleared.
                    activityFeedChannel = null
                    asyncActivityFeedStub = null
                }
            }

            parkingTicketChannel?.let {
                if (!it.isShutdown) {
                    ZapperLog.d("GRPC", "Shutdown called")
                    it.shutdownNow()
                    parkingTicketChannel = null
                } else {
                    parkingTicketChannel = null
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(tag, e.message, e)
        }
    }

    /**
     * The copy gets the same context and provider but none of the channels or stubs, so it opens
     * its own connections.
     */
    override fun clone(): Service {
        return GrpcService(context, securityValueProvider)
    }

    /**
     * The key is the class's simple name, the same for every instance and every clone.
     */
    override fun getKey(): String {
        return GrpcService::class.java.simpleName
    }

    override fun getCategory(): ServiceCategory {
        return ServiceCategory.ACTIVITY_FEED
    }

    /**
     * Reports valid whatever the state of either channel.
     */
    override fun isValid(): Boolean {
        return true
    }
}
