/*
 * Reads the connectivity manager's active network into a NetworkState of connected, validated,
 * metered and not-roaming flags.
 */
package talnolor

import android.net.ConnectivityManager
import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

fun getNetworkState(manager: ConnectivityManager): NetworkState {
    val activeNetworkInfo = manager.activeNetworkInfo
    val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
    val isValidated = try {
        val capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork())
        // Null capabilities, such as when there is no active network, count as not validated.
        capabilities?.hasCapability(16) ?: false
    } catch (e: SecurityException) {
        Logger.get().error(TAG, "Unable to validate active network", e)
        false
    }

    // With no active network info, both connected and not-roaming are false.
    return NetworkState(isConnected, isValidated, manager.isActiveNetworkMetered, activeNetworkInfo != null && !activeNetworkInfo.isRoaming)
}
