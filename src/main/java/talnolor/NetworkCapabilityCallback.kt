/*
 * Turns ConnectivityManager network callbacks into NetworkState updates for a
 * ConnectivityListener, logging each event.
 */
package talnolor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

private class NetworkCapabilityCallback(private val connectivityListener: ConnectivityListener) :
    ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        sNetworkLogger.d(TAG, capabilities.toString())
        connectivityListener.onNetworkStateChanged(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                NetworkState(
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                    !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING),
                )
            } else {
                getNetworkState(connectivityListener.getConnectivityManager())
            },
        )
    }

    override fun onLost(network: Network) {
        sNetworkLogger.d(TAG, "onLost")
        // A lost network supplies no capabilities, so the state is re-read from the
        // ConnectivityManager.
        connectivityListener.onNetworkStateChanged(getNetworkState(connectivityListener.getConnectivityManager()))
    }
}
