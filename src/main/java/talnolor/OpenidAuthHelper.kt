package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import de.talnolor.ticketing.web.TicketWebFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class OpenidAuthHelper(
    activity: FragmentActivity, ticketWebFragment: TicketWebFragment
) : TicketWebScreenBase(activity, ticketWebFragment) {

    /**
     * Cancels any running token request
     */
    override fun onDismiss() {
        job?.cancel()
    }

    override fun onStateChanged(source: LifecycleProvider, event: Lifecycle.Event) {
        // nothing to do
    }

    /**
     * Starts a token request; if no token is available and [success] is set, a login is attempted.
     */
    override fun onResult(token: String, success: Boolean) {
        // Reassigning job leaves an earlier request running; onDismiss cancels only the latest
        // one.
        job = ticketWebFragment.lifecycleScope.launch {
            RequestTokenCoroutine(this@OpenidAuthHelper, token, success)()
        }
    }

    /**
     * Runs the registered login handler, if any, and then requests the token again.
     */
    suspend fun performLogin(token: String): Boolean {
        // The handler's result is ignored; with no handler registered this goes straight to
        // fetching the token.
        PushTokenProvider.load<suspend (TicketWebFragment) -> Any?>(activity, "de.talnolor.auth.LOGIN")
            ?.invoke(ticketWebFragment)
        return fetchToken(token)
    }

    private var job: Job? = null

    /**
     * Requests a token, if it is available returns true, if not returns false
     */
    suspend fun fetchToken(token: String): Boolean {
        val openIdToken = PushTokenProvider.load<String>(activity, "de.talnolor.auth.TOKEN")
        coroutineContext.ensureActive()
        return if (openIdToken != null) {
            // The fetched token goes to the web fragment.
            ticketWebFragment.sendAuthCode("openid", token, "token", openIdToken)
            true
        } else {
            false
        }
    }
}
