/*
 * Adapts the ticketing library's login listener to the TRM bridge listener, forwarding each
 * logged-in and logged-out callback unchanged.
 */
package de.talnolor.trm

import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge

import de.talnolor.ticketing.EosLoginEventListener

internal class LoginEventListenerAdapter(
    private val listener: TrmTicketingBridge.LoginEventListener
) : EosLoginEventListener {

    override fun onUserLoggedIn() {
        listener.onUserLoggedIn()
    }

    override fun onUserLoggedOut() {
        listener.onUserLoggedOut()
    }

}
