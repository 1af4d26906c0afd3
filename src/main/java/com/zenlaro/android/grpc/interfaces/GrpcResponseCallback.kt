package com.zenlaro.android.grpc.interfaces

import UserActivity.Useractivities

/**
 * Callback interface for the GRPC service
 *
 */
interface GrpcResponseCallback {
    /**
     * Only UPDATE and DELETED events reach this method; other event types are logged and dropped.
     */
    fun onNext(stream: Useractivities.ActivityStream)

    fun onCompleted()

    fun onError(t: Throwable)
}
