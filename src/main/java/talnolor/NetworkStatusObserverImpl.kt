/*
 * Reports network connectivity either as a one-off check or as a flow of statuses from the
 * system's default-network callback. Both paths share one ConnectivityManager, which is looked up
 * lazily on first use. Each collection of the flow registers its own callback and unregisters it
 * when collection ends.
 */
package talnolor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import talnolor.NetworkStatusObserver.NetworkStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * [NetworkStatusObserver] implementation.
 */
class NetworkStatusObserverImpl(
    context: Context,
) : NetworkStatusObserver {
    private val connectivityManager: Lazy<ConnectivityManager> = lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Returns false when capabilities are null. Otherwise the network needs internet capability
     * and a Wi-Fi, cellular or Ethernet transport, so an internet-capable network with only some
     * other transport gives false.
     */
    override fun isOnline(): Boolean {
        val network = connectivityManager.value.activeNetwork
        val capabilities = connectivityManager.value.getNetworkCapabilities(network)
        return capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    override fun observeNetworkStatus(): Flow<NetworkStatus> = callbackFlow {
        val networkStatusCallback = NetworkStatusCallback(this)
        connectivityManager.value.registerDefaultNetworkCallback(networkStatusCallback)

        // Keeps the flow open until the collector cancels, then unregisters the callback so it
        // does not outlive collection.
        awaitClose {
            connectivityManager.value.unregisterNetworkCallback(networkStatusCallback)
        }
    }.distinctUntilChanged()

    private class NetworkStatusCallback(
        private val collector: ProducerScope<NetworkStatus>,
    ) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The callback methods cannot suspend, so each status is sent from a coroutine
            // launched on the producer scope.
            collector.launch { collector.send(NetworkStatus.AVAILABLE) }
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            collector.launch { collector.send(NetworkStatus.LOSING) }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            collector.launch { collector.send(NetworkStatus.LOST) }
        }

        override fun onUnavailable() {
            super.onUnavailable()
            collector.launch { collector.send(NetworkStatus.UNAVAILABLE) }
        }
    }
}
