package com.zenlaro.store_card.domain.util

/**
 * Utility object for barcode-related functions.
 */
object BarcodeUtil {
    /**
     * Determines the barcode type (e.g., "EAN_13" or "CODE_128") based on the barcode value.
     */
    fun determineBarcodeType(barcode: String): String {
        // Exactly 13 digits counts as EAN_13; "123456789012" (12 digits) or any letter falls back
        // to CODE_128.
        return if (barcode.length == 13 && barcode.all { it.isDigit() }) {
            "EAN_13"
        } else {
            "CODE_128"
        }
    }
}
