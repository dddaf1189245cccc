/*
 * Fans out changes of the default network to registered callbacks. A single system network
 * callback is registered when the first listener arrives and unregistered when the last one
 * leaves. Each new listener is told the current online state from AppUtils.isDeviceOnline straight
 * away. After that it gets true on every onAvailable and false on every onLost.
 */
package de.talnolor.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.util.concurrent.CopyOnWriteArrayList

object InternetStateMonitor {
    /**
     * A copy-on-write list lets the network callback iterate over listeners while others are added
     * or removed on other threads.
     */
    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var connectivityManager: ConnectivityManager? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            for (listener in listeners) {
                listener(true)
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            for (listener in listeners) {
                listener(false)
            }
        }
    }

    fun addListener(context: Context, onConnectionStateChange: (Boolean) -> Unit) {
        listeners.add(onConnectionStateChange)
        if (listeners.size == 1) {
            connectivityManager = context.getSystemService(ConnectivityManager::class.java)
                ?.apply { registerDefaultNetworkCallback(networkCallback) }
        }
        connectivityManager?.let {
            onConnectionStateChange(AppUtils.isDeviceOnline(context))
        }
    }

    fun removeListener(onConnectionStateChange: (Boolean) -> Unit) {
        listeners.remove(onConnectionStateChange)
        if (listeners.isEmpty()) {
            // runCatching swallows any exception from unregistering, such as the one raised for a
            // callback that is not registered.
            connectivityManager?.runCatching {
                unregisterNetworkCallback(networkCallback)
            }
        }
    }
}
