package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import haf.TicketScreen

/**
 * Implementations must support retrying a token request after the user was redirected to a login
 * page, using a [Boolean] parameter with [requestToken].
 */
internal abstract class TicketAuthenticationHelper(
    context: FragmentActivity,
    screen: TicketScreen
) : TicketLifecycleObserver(context, screen) {
    /**
     * With allowLogin false, a missing user is reported as "no_user" rather than opening a login
     * page; the retry after login passes false to avoid a loop.
     */
    abstract fun requestToken(clientId: String?, allowLogin: Boolean)

    /**
     * Cancelling suppresses the result report; whether the underlying work stops depends on the
     * implementation.
     */
    abstract fun cancelRequest()
}
