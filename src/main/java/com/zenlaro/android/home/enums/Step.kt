/*
 * Value type pairing a step position with string and icon resource ids.
 */
package com.zenlaro.android.home.enums

data class Step(val index: Int, val stringId: Int, val iconId: Int)
