/*
 * Groups a card number into blocks of four digits separated by single spaces, returning the input
 * unchanged if formatting throws.
 */
package com.android.zcore.stringutil

import com.android.zcore.logcat.ZapperLog

fun getCardFormat(valueToFormat: String): String {
    return try {
        val cardNumber = valueToFormat.replace(" ", "")

        var temp = 0
        val buffer = StringBuilder()
        for (i in cardNumber.indices) {
            ++temp
            buffer.append(cardNumber[i])
            // The index check stops a trailing space, so "12345678" becomes "1234 5678" rather
            // than "1234 5678 ", and "12345" becomes "1234 5".
            if (temp % 4 == 0 && i < cardNumber.length - 1) {
                buffer.append(" ")
            }
        }
        buffer.toString()
    } catch (e: Exception) {
        ZapperLog.e("CardNumberFormatUtil", e.message, e)
        valueToFormat
    }
}
