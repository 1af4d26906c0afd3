/*
 * Declares two constants, NONE and CARD, with no fields or methods.
 */
package com.android.zcore_ui.compose

enum class TextFormatEnum {
    NONE,
    CARD
}
