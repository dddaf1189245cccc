package talnolor

import io.ktor.client.plugins.api.OnResponseContext
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request

/**
 * Watches responses for the auto logout status and forces a logout in that case,
 * unless the request opted out of it.
 */
private class ResponseAuthPlugin(private val plugin: AutoLogoutPlugin) {
    suspend fun onResponse(context: OnResponseContext, response: HttpResponse) {
        // Any status other than the auto logout status passes through untouched.
        if (response.status != h88.l) {
            return
        }

        val request = response.request

        // Only log out when the plugin accepts the request and the request did not opt out
        if (!plugin.isAutoLogoutExcluded(request) ||
            !(request.attributes.d(AutoLogoutAttributes.autoLogoutKey) ?: true)) {
            return
        }

        // Posting a fresh initializer to the session is what forces the logout.
        plugin.authProvider.session.post(
            DefaultInitializer()
        )
    }
}
