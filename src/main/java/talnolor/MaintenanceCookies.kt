package talnolor

import android.util.Pair

/**
 * The shop backend's maintenance cookie (name, value), kept for the process: the shop activity
 * restores it from PreferenceStore, a backend change clears it. While [enabled], the cookie
 * handler of [CookieHandlerFactory] adds it to every request.
 */
class MaintenanceCookies private constructor() {

    @Volatile
    var cookie: Pair<String, String>? = null

    @Volatile
    var enabled: Boolean = false

    companion object {
        private val instance = MaintenanceCookies()

        @JvmStatic
        fun getInstance(): MaintenanceCookies = instance
    }
}
