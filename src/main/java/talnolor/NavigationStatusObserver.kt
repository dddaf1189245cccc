package talnolor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

/**
 * While a navigation runs, watches whether the device's location is switched on, and tells the
 * user when it is off (the navigation then gets no positions).
 */
class NavigationStatusObserver(
    private val context: Context,
    private val userMessageHandler: UserMessageHandler,
) {
    private var receiver: BroadcastReceiver? = null

    fun start() {
        cancel()
        val providersChanged = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = check()
        }
        receiver = providersChanged
        context.registerReceiver(providersChanged, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        check()
    }

    fun cancel() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    private fun check() {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            userMessageHandler.show(UserMessage.DisabledLocation)
        } else if (userMessageHandler.message.value == UserMessage.DisabledLocation) {
            userMessageHandler.messageDismisser().dismiss()
        }
    }
}
