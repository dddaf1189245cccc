package de.talnolor.ticketing

/**
 * Told when the user logs in to or out of the ticket shop.
 */
interface EosLoginEventListener {
    fun onUserLoggedIn()

    fun onUserLoggedOut()
}
