package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.web.TicketWebFragment

/**
 * The "eos_shop" handler of the ticketing web page: gets an access token of the ticket shop for
 * the page's client id, showing the shop's login screen first when the user is not logged in and
 * the page allows it. Results go to the page as ("eos_shop", client id, status, token).
 */
class EosLoginScreen(
    activity: FragmentActivity,
    ticketWebFragment: TicketWebFragment
) : TicketWebScreenBase(activity, ticketWebFragment), EosLoginEventListener, TextCallback {

    /**
     * Resolved lazily, so a null connector is looked up only on first use and every use must
     * handle null.
     */
    private val connector: TicketEosConnector? by lazy { Components.get(TicketEosConnector::class.java) }

    /**
     * Set by onDismiss and cleared by each new request; while true, reportResult drops results
     * but still clears pendingClientId.
     */
    private var cancelled: Boolean = false

    private fun checkLoginTrigger() {
        // The flag is cleared before the retry, so only the first resume or login event after
        // showing the login screen resumes the request.
        if (pendingLogin) {
            pendingLogin = false
            if (connector?.isUserLoggedIn(activity) == true) {
                // Retries without login, so a still-missing user gives "no_user" instead of
                // opening the login screen again.
                onResult(pendingClientId.orEmpty(), false)
            } else {
                reportResult("no_user", null)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        connector?.addLoginEventListener(this)
    }

    override fun onStop() {
        super.onStop()
        connector?.removeLoginEventListener(this)
    }

    override fun onStateChanged(source: LifecycleProvider, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            checkLoginTrigger()
        }
    }

    /**
     * Not cooperative: a running token request goes on, only its result is dropped.
     */
    override fun onDismiss() {
        cancelled = true
    }

    /**
     * Requests a token for the client id [result]; [success] allows showing the login screen.
     */
    override fun onResult(result: String, success: Boolean) {
        cancelled = false
        // Stored before the early returns, so every later report carries this client id.
        pendingClientId = result

        val connector = connector
        if (connector == null) {
            reportResult("no_shop", null)
            return
        }
        if (connector.isUserLoggedIn(activity)) {
            connector.requestAccessToken(activity, result, this)
        } else if (success) {
            // Set before navigating, so the resume that follows the login screen finds it and
            // continues the request.
            pendingLogin = true
            connector.showLoginScreen(activity, true)
        } else {
            reportResult("no_user", null)
        }
    }

    /** The token request for [text] (the client id) failed. */
    override fun onText(text: String) {
        pendingClientId = text
        reportResult("error", null)
    }

    /** The token [secondText] for the client id [firstText]. */
    override fun onTextPair(firstText: String, secondText: String) {
        pendingClientId = firstText
        reportResult("token", secondText)
    }

    override fun onUserLoggedIn() {
        checkLoginTrigger()
    }

    override fun onUserLoggedOut() {
        reportResult("no_user", null)
    }

    private fun reportResult(status: String, data: String?) {
        if (!cancelled) {
            ticketWebFragment.sendAuthCode("eos_shop", pendingClientId, status, data)
        }
        pendingClientId = null
    }

    /**
     * By definition, the request is resumed after one single lifecycle event.
     */
    private var pendingLogin = false

    // Client id of the request in progress.
    private var pendingClientId: String? = null
}
