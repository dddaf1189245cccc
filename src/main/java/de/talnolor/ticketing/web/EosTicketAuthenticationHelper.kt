/*
 * Obtains an access token from the Eos connector for a client id and reports it to the screen as
 * an "eos_shop" result with status "token", "error", "no_user" or "no_shop". When no user is
 * logged in and login is allowed, it shows the login screen. It then retries once from
 * checkLoginTrigger, on ON_RESUME or on a login event, with login no longer allowed. The client id
 * travels in companion-object state, which reportResult clears after each report.
 */
package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.TicketEosConnector
import haf.ServiceLocator
import haf.TicketScreen
import haf.TokenCallback

internal class EosTicketAuthenticationHelper(
    context: FragmentActivity,
    screen: TicketScreen
) :
    TicketAuthenticationHelper(context, screen), EosLoginEventListener, TokenCallback {

    private val connector: TicketEosConnector? by lazy { ServiceLocator.getService(TicketEosConnector::class.java) }

    private var cancelled: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun checkLoginTrigger() {
        // pendingLogin is cleared first so that only one of the resume and login events retries
        // the request.
        if (pendingLogin) {
            pendingLogin = false
            if (connector?.isUserLoggedIn(activity) == true) {
                // Passing false means a user who is still not logged in gets "no_user" instead of
                // a second login screen.
                requestToken(pendingClientId, false)
            } else {
                reportResult("no_user", null)
            }
        }
    }

    override fun attachListener() {
        super.attachListener()
        connector?.addLoginEventListener(this)
    }

    override fun detachListener() {
        super.detachListener()
        connector?.removeLoginEventListener(this)
    }

    /**
     * Not cooperative.
     */
    override fun cancelRequest() {
        // The pending request keeps running and only its report is suppressed; the next
        // requestToken resets the flag.
        cancelled = true
    }

    override fun requestToken(clientId: String?, allowLogin: Boolean) {
        cancelled = false
        pendingClientId = clientId

        // When this check fails, the method returns without reporting anything.
        if (!ServiceLocator.isEnabled(3)) {
            return
        }

        if (connector == null) {
            reportResult("no_shop", null)
            return
        }
        if (clientId == null) {
            reportResult("error", null)
            return
        }
        if (connector?.isUserLoggedIn(activity) == true) {
            connector?.requestAccessToken(activity, clientId, this)
        } else {
            // User not logged in: return to Activity view and login there.
            if (allowLogin) {
                pendingLogin = true

                // This navigates to the login screen, resulting in a lifecycle event.
                connector?.showLoginScreen(activity, true)
            } else {
                reportResult("no_user", null)
            }

        }
    }

    override fun onTokenError(clientId: String) {
        // Restores the client id from the callback, because reportResult may already have cleared
        // it.
        pendingClientId = clientId
        reportResult("error", null)
    }

    override fun onTokenReceived(clientId: String, token: String?) {
        pendingClientId = clientId
        reportResult("token", token)
    }

    override fun onUserLoggedIn() {
        checkLoginTrigger()
    }

    override fun onUserLoggedOut() {
        // Reported whether or not a request is in progress, using pendingClientId as it stands,
        // which may be null.
        reportResult("no_user", null)
    }

    private fun reportResult(status: String, data: String?) {
        if (!cancelled) {
            screen.reportResult("eos_shop", pendingClientId, status, data)
        }

        // Cleared even when cancelRequest suppressed the report.
        pendingClientId = null
    }

    companion object {
        /**
         * By definition, we need to resume the request after one single lifecycle event.
         */
        private var pendingLogin = false

        // Client id of the request in progress.
        private var pendingClientId: String? = null
    }
}
