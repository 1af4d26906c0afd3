/*
 * Pairs a numeric id with each method's bare gRPC name, read from the generated service
 * descriptors, for use when building request headers.
 */
package com.zenlaro.android.grpc.enums

import UserActivity.UserActivityFeedServiceGrpc
import ZapperActivities.ParkingTicketServiceGrpc

/**
 * Enum used for the names of the GRPC Request Methods, taken from
 * [io.grpc.MethodDescriptor.getBareMethodName]
 *
 */
enum class GrpcMethodEnum(val id: Int, val value: String?) {
    StreamActivities(1, UserActivityFeedServiceGrpc.getStreamActivitiesMethod().bareMethodName),
    DeleteActivity(2, UserActivityFeedServiceGrpc.getDeleteActivityMethod().bareMethodName),
    /**
     * Ids restart at 1 for the parking ticket service.
     */
    DeleteParkingTicket(1, ParkingTicketServiceGrpc.getDeleteParkingTicketMethod().bareMethodName),
    GetParkingTicketPaymentCode(2, ParkingTicketServiceGrpc.getGetParkingTicketPaymentCodeMethod().bareMethodName);
}
