/*
 * Serializable parking payment result: a nullable code and exception URL, plus a success flag.
 */
package com.zenlaro.android.home.model

import java.io.Serializable

data class ParkingPaymentResponse(
    val paymentCode: String?,
    var exceptionUrl: String?,
    var success: Boolean
) : Serializable
