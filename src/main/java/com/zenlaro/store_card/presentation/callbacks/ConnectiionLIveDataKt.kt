/*
 * Reports whether the device's active network is connected.
 */
@file:JvmName("ConnectiionLIveDataKt")

package com.zenlaro.store_card.presentation.callbacks

import android.content.Context
import android.net.ConnectivityManager

fun Context.isConnected(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // Returns false when the system service is unavailable or no network is active.
    return connectivityManager?.activeNetworkInfo?.isConnected ?: false
}
