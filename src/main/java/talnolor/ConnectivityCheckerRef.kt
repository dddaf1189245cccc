package talnolor

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

/**
 * Creates a [ConnectivityChecker] for the given context, falling back to [ConnectivityChecker.NoOp]
 * without a [ConnectivityManager] or the network state permission.
 */
@Suppress("unused")
val connectivityCheckerRef = { context: Context ->
    val appContext: Context = context.applicationContext
    run {
        // The application context is used so that the checker does not hold on to an Activity.
        val cm = appContext.getSystemService(ConnectivityManager::class.java)
        val NoOp: ConnectivityChecker = ConnectivityChecker.NoOp
        // A result of zero equals PERMISSION_GRANTED; any other result falls back to NoOp.
        if (cm != null && ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) == 0
        ) {
            // A failure while constructing the checker also falls back to NoOp rather than
            // propagating.
            try {
                return@run SystemConnectivityChecker(cm)
            } catch (e: Exception) {
                return@run NoOp
            }
        }
        return@run NoOp
    }
}
