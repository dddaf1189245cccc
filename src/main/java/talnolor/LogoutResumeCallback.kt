package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Callback to resume the [suspendContinuation] as soon as the callback is invoked. */
class LogoutResumeCallback(
    private val suspendContinuation: Continuation<OneShotEvent<InfoOptionViewModel.Result>>,
) : LogoutCallback {

    /**
     * Must be called at most once, because a continuation can only be resumed a single time.
     */
    override fun onLoggedOut() {
        val logoutTrigger = OneShotEvent<InfoOptionViewModel.Result>(InfoOptionViewModel.Result.LoggedOut)
        suspendContinuation.resume(logoutTrigger)
    }
}
