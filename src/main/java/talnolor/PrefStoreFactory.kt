package talnolor

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the store of AppPrefs: the app's private preferences "AppPrefs", through the context that
 * the application attached (Environment is set up before any AppPrefs read).
 */
class PrefStoreFactory : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        Environment.contextHolder!!.context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
}
