package talnolor

import kotlinx.coroutines.withContext

/**
 * Sends the logout request and runs the logout helper when the request answers with status 200
 * or fails with an error. Afterwards the [session] is logged out and the request and the user
 * listeners are notified.
 */
internal class LogoutRequestCoroutine(
    private val session: MobileShopSession,
    private val request: TriggerListener
) {

    suspend fun invoke() {
        try {
            val logoutResponse = session.loginProvider.get().requestLogout()
            // Only status 200 runs the logout helper. Any other status skips the helper, but the
            // session is still logged out below.
            when (logoutResponse.statusCode) {
                200 -> session.logoutHelper.get().performLogout()
            }
        } catch (t: Throwable) {
            ChunkedLogger.logThrowable("MobileShopSession", t)
            session.logoutHelper.get().performLogout()
        }

        // This runs on every path after the request, before the listeners are notified on the main
        // dispatcher.
        session.logout()
        withContext(session.coDispatchers.main()) {
            LogoutCompletionCoroutine(request, session).invoke()
        }
    }

    class LogoutCompletionCoroutine(
        private val request: TriggerListener,
        private val session: MobileShopSession,
    ) {
        public suspend fun invoke() {
            request.onTriggered()
            // User listeners are notified only if authState is still non-null at this point.
            if (session.authState != null) {
                UserEvents.listeners.forEach(UserListener::onUserLoggedOut)
            }
        }
    }

}
