/*
 * Suspends until the logout callback resumes it, then emits the resulting one-shot LoggedOut event
 * into stateFlow.
 */
package talnolor

import kotlin.coroutines.suspendCoroutine

suspend fun InfoOptionViewModel.InfoOptionLogoutCoroutine() {
    stateFlow.emit(
        suspendCoroutine { continuation ->
            mobileShopSession.logout(
                LogoutResumeCallback(
                    suspendContinuation = continuation,
                ),
            )
        },
    )
}
