/*
 * While observed, it posts the current state from context.isConnected and listens to the default
 * network through a ConnectivityManager callback, which it unregisters when no observers remain.
 * postValue is used because the network callbacks arrive off the main thread.
 */
package com.zenlaro.store_card.presentation.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Emits whether the device has a connected network while it has active observers.
 */
class ConnectionLiveData(private val context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            // Losing a network re-checks rather than posting false, since another network may
            // still be connected.
            postValue(context.isConnected())
        }
    }

    override fun onActive() {
        super.onActive()
        postValue(context.isConnected())
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
