/*
 * Lists payment method states, each pairing a numeric id from 1 to 7 with a lowercase name.
 */
package com.zenlaro.android.paymentmethods.enums

import java.io.Serializable

enum class PaymentMethodStateEnum(var id: Int, var stateName: String) : Serializable {
    CREATED(1, "created"),
    UNVERIFIED(2, "unverified"),
    VERIFIED(3, "verified"),
    FAILED(4, "failed"),
    DELETED(5, "deleted"),
    SUSPENDED(6, "suspended"),
    ACTIVE(7, "active")
}
