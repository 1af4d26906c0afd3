/*
 * Gives a single 30 ms vibration for shop actions; nothing happens when the system service is
 * missing or is not a Vibrator.
 */
package com.zenlaro.zfeature_happy_shop.presentation.views.screens

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Short vibrations for shop actions such as adding to the wishlist.
 */
object HapticUtil {
    fun vibrateSuccess(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrateOnce(30)
    }
}

fun Vibrator.vibrateOnce(milliseconds: Long) {
    // API 26 and later require a VibrationEffect, here a one-shot at the default amplitude; older
    // levels take the duration directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrate(milliseconds)
    }
}
