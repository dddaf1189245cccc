package talnolor

import android.webkit.CookieManager
import java.net.CookieHandler
import java.net.URI

/**
 * Makes the process-wide cookie handler of the shop: the cookies live in the WebView's cookie
 * store (shared with the shop's web screens), and the maintenance cookie is added to each request
 * while it is enabled.
 */
object CookieHandlerFactory {

    @JvmStatic
    fun create(maintenanceCookies: MaintenanceCookies): MaintenanceCookieHandler =
        MaintenanceCookieHandler(CookieManager.getInstance(), maintenanceCookies)

    class MaintenanceCookieHandler(
        val store: CookieManager,
        private val maintenanceCookies: MaintenanceCookies
    ) : CookieHandler() {

        override fun get(uri: URI, requestHeaders: Map<String, List<String>>): Map<String, List<String>> {
            val cookies = ArrayList<String>()
            store.getCookie(uri.toString())?.takeIf { it.isNotEmpty() }?.let { cookies.add(it) }
            val maintenance = maintenanceCookies.cookie
            if (maintenanceCookies.enabled && maintenance != null) {
                cookies.add(maintenance.first + "=" + maintenance.second)
            }
            return if (cookies.isEmpty()) emptyMap() else mapOf("Cookie" to listOf(cookies.joinToString("; ")))
        }

        override fun put(uri: URI, responseHeaders: Map<String, List<String>>) {
            val url = uri.toString()
            for ((name, values) in responseHeaders) {
                if (name.equals("Set-Cookie", true) || name.equals("Set-Cookie2", true)) {
                    values.forEach { store.setCookie(url, it) }
                }
            }
        }
    }
}
