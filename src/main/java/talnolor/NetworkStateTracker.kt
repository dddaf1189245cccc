/*
 * Tracks network state as a constraint tracker. The system ConnectivityManager is looked up once,
 * at construction. getCurrentState derives the state from that manager. startTracking registers a
 * single NetworkCapabilityCallback built around this tracker as the default-network callback, and
 * stopTracking unregisters that same instance. Because the callback object never changes,
 * stopTracking removes exactly the registration that startTracking made. Errors from either call
 * are logged rather than thrown.
 */
package talnolor

import android.content.Context
import android.net.ConnectivityManager

private val TAG = NetworkStatusKt.TAG

internal class NetworkStateTracker(context: Context, taskExecutor: TaskExecutor) :
    ConstraintTracker(context, taskExecutor) {

    val connectivityManager: ConnectivityManager

    init {
        val systemService: Any? = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        // If the system returns null for the connectivity service, this cast throws and the
        // tracker cannot be built.
        connectivityManager = systemService as ConnectivityManager
    }

    val networkCallback: NetworkCapabilityCallback

    init {
        // The callback keeps a reference to this tracker, so network changes reported to it can be
        // tied back to this instance.
        networkCallback = NetworkCapabilityCallback(this)
    }

    override fun getCurrentState(): Any {
        return NetworkStatusKt.getNetworkState(this.connectivityManager)
    }

    override fun startTracking() {
        try {
            val logger: Logger = Logger.get()

            val tag: Any = TAG

            val manager: ConnectivityManager = this.connectivityManager

            val callback: NetworkCapabilityCallback = this.networkCallback

            // Registration can fail with IllegalArgumentException or SecurityException. Both are
            // only logged, so the caller continues with tracking off.
            manager.registerDefaultNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            Logger.get()
                .error(TAG, "Received exception while registering network callback", e)
        } catch (e: SecurityException) {
            Logger.get()
                .error(TAG, "Received exception while registering network callback", e)
        }
    }

    override fun stopTracking() {
        try {
            val logger: Logger = Logger.get()

            val tag: Any = TAG

            val manager: ConnectivityManager = this.connectivityManager

            val callback: NetworkCapabilityCallback = this.networkCallback

            // Unregistering a callback that is not registered throws IllegalArgumentException. For
            // example, if startTracking failed, this error is logged the same way instead of
            // propagating.
            manager.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            Logger.get()
                .error(TAG, "Received exception while unregistering network callback", e)
        } catch (e: SecurityException) {
            Logger.get()
                .error(TAG, "Received exception while unregistering network callback", e)
        }
    }
}
