package talnolor

/**
 * Hears when the shop's customer logs in or out; registered with
 * LibraryInternal.registerUserListener.
 */
interface SessionListener {
    fun onUserLoggedIn()

    fun onUserLoggedOut()
}
