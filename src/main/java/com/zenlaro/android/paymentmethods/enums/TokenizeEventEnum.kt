/*
 * Tokenize outcomes: success has id 3 and failure has id 4.
 */
package com.zenlaro.android.paymentmethods.enums

import java.io.Serializable

enum class TokenizeEventEnum (var id: Int, var eventName: String) : Serializable {
    SUCCESS(3, "success"),
    FAILED(4, "failed")
}
