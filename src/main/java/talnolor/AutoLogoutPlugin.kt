package talnolor

import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.request.HttpRequest

/**
 * ktor-Plugin für den automatischen Logout
 */
class AutoLogoutPlugin(private val authProvider: ShopAuthHeaders) {
    val plugin = createClientPlugin(
        name = "AutoLogoutPlugin",
        body = ResponseHookPlugin(this),

        )

    companion object {
        /**
         * Prüft, ob die Anfrage alle Einträge des Auth-Providers enthält.
         */
        suspend fun AutoLogoutPlugin.isAutoLogoutExcluded(request: HttpRequest): Boolean {
            // True only when every auth header name appears in request.b(); with no auth headers,
            // all() returns true and the request is excluded.
            return authProvider.buildAuthHeaders().all {
                request.b().contains(it.name)
            }
        }
    }
}
