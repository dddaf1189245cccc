package talnolor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The device's network state as the screens ask for it. */
object NetworkUtils {
    /**
     * True when the active network offers internet access; false without a network or without a
     * [ConnectivityManager].
     */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
