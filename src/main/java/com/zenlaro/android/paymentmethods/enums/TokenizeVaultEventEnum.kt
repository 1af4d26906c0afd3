/*
 * Vault tokenize outcomes: success has id 1 and failure has id 2.
 */
package com.zenlaro.android.paymentmethods.enums

import java.io.Serializable

enum class TokenizeVaultEventEnum (var id: Int, var eventName: String) : Serializable {
    SUCCESS(1, "success"),
    FAILED(2, "failed")
}
