/*
 * Calls onUserLoggedIn on every registered user listener, but only when authState is non-null.
 */
package talnolor

internal suspend fun MobileShopSession.notifyLogin() {
    authState?.let {
        LibraryInternal.userListeners.forEach { it.onUserLoggedIn() }
    }
}
