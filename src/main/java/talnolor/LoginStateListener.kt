package talnolor

/**
 * Hears that the shop customer's login state changed: logged in or not, and whether the customer
 * did it (not a session that ran out). Registered in LibraryInternal.activeListeners.
 */
interface LoginStateListener {
    fun onLoginStateChanged(isLoggedIn: Boolean, byUser: Boolean)
}
