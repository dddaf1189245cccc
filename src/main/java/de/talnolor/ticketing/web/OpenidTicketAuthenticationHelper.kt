/*
 * Fetches an OpenID access token through AuthService inside a coroutine on the screen's lifecycle
 * scope and reports it as an "openid" result. If no token is available, it reports "no_user", or,
 * when login is allowed, runs the login flow and tries once more. It reports "error" if that
 * second attempt also yields no token, and the client id is only echoed back in reports.
 */
package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import haf.AuthService
import haf.TicketScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

internal class OpenidTicketAuthenticationHelper(
    activity: FragmentActivity,
    screen: TicketScreen
) : TicketAuthenticationHelper(activity, screen) {

    private var requestJob: Job? = null

    /**
     * For OpenID the client id is not used to obtain the token.
     */
    override fun requestToken(clientId: String?, allowLogin: Boolean) {
        requestJob = screen.lifecycleScope.launch {
            val tokenSent = sendFreshToken(clientId)
            if (!tokenSent) {
                if (!allowLogin) {
                    screen.reportResult("openid", clientId, "no_user", null)
                } else {
                    val loggedIn = loginAndSendToken(clientId)
                    if (!loggedIn) {
                        screen.reportResult("openid", clientId, "error", null)
                    }
                }
            }
        }
    }

    override fun cancelRequest() {
        requestJob?.cancel()
    }

    private suspend fun sendFreshToken(clientId: String?): Boolean {
        val freshAccessToken = AuthService.call<String>(activity, "de.talnolor.auth.TOKEN", null)
        // Throws if cancelRequest cancelled the job during the call, so no token is reported after
        // cancellation.
        coroutineContext.ensureActive()

        if (freshAccessToken == null) {
            return false
        }

        screen.reportResult("openid", clientId, "token", freshAccessToken)
        return true
    }

    private suspend fun loginAndSendToken(clientId: String?): Boolean {
        // A null result skips the login step and goes straight to the second token attempt.
        AuthService
            .call<suspend (TicketScreen) -> Unit>(activity, "de.talnolor.auth.LOGIN", null)
            ?.invoke(screen)

        return sendFreshToken(clientId)
    }

}
