/*
 * Names two store card events, with ids 0 and 1 and names matching the constants.
 */
package com.zenlaro.android.paymentmethods.enums

import java.io.Serializable

enum class StoreCardEventEnum(var id: Int, var eventName: String) : Serializable {
    PaymentMethodOnboardingEvent(0, "PaymentMethodOnboardingEvent"),
    PaymentMethodVerificationEvent(1, "PaymentMethodVerificationEvent")
}
