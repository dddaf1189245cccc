package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.web.ProviderJsonData
import de.talnolor.ticketing.web.TicketWebFragment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume

/**
 * EoS-specific implementation of WebBridge.
 * Checks login state and passes provider-json requests of the page to the EoS connector.
 */
class EosWebBridge(activity: FragmentActivity, web: TicketWebFragment) : WebBridgeHandler(activity, web), EosLoginEventListener {
    // starts without a free permit, so acquiring waits until a login or a resume releases it
    private val refreshEvents = Semaphore(1, 1)
    /**
     * Resolved on first use, so a connector registered after construction is still found; a null
     * result stays cached for the bridge's lifetime.
     */
    private val connectorHolder = lazy<TicketEosConnector?> { Components.get(TicketEosConnector::class.java) }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so login events arriving while stopped cannot release a
        // waiting request.
        connectorHolder.value?.addLoginEventListener(this)
    }

    override fun onStop() {
        super.onStop()
        connectorHolder.value?.removeLoginEventListener(this)
    }

    /**
     * Answers an EoS request of the web page, or returns null if there is no valid request.
     * If the request asks for it, the login screen is shown and the request waits for the login.
     */
    suspend fun handleEosRequest(name: String, command: String?): Any? {
        // check if the request is present, otherwise, we can't continue
        if (command == null) {
            return null
        }
        // Malformed JSON is treated like a missing request.
        val request = try {
            Json.decodeFromString(ProviderJsonData.serializer(), command)
        } catch (e: IllegalArgumentException) {
            null
        } ?: return null
        val connector = Components.get(TicketEosConnector::class.java)!!
        // perform parameter checks
        if ("eos_shop_customer_storage" == name && (request.key == null || "set" == request.request && request.value == null || request.name == null)) {
            // name and key are required for the customer storage, and a value for "set". If one is missing, input is broken
            return ProviderResult.Response("error_query", null)
        }
        // Login is checked on the directly fetched connector, while the login screen is shown
        // through the cached one.
        if (request.showLoginScreen && !connector.isUserLoggedIn(activity)) {
            connectorHolder.value?.showLoginScreen(activity, true)
            // Suspends until a login or a resume releases the permit; both can release, so the
            // request may continue without a login and falls through to the check below.
            refreshEvents.acquire()
        }
        // check if the user is logged in
        val loginConnector = connectorHolder.value
        // Checked again after waiting, because a resume releases the permit whether or not the
        // login succeeded.
        if (loginConnector == null || !loginConnector.isUserLoggedIn(activity)) {
            return ProviderResult.Response("no_user", null)
        }
        // Each branch must resume the continuation exactly once, either directly or through its
        // callback, or the request never returns.
        return suspendCancellableCoroutine<Any?> { continuation ->
            when (name) {
                "eos_shop_customer_data" -> if ("get" == request.request) {
                    connector.getCustomerData(activity, TicketProviderCallback(continuation))
                } else {
                    continuation.resume(ProviderResult.Response("error_query", null))
                }
                "eos_shop_customer_storage" -> when (request.request) {
                    "get" -> connector.getFromCustomerStorage(activity, request.name!!, request.key!!, StorageReadCallback(continuation))
                    "set" -> connector.saveIntoCustomerStorage(activity, request.name!!, request.key!!, request.value!!, ResumeOnCompleteCallback(continuation))
                    "delete" -> connector.deleteFromCustomerStorage(activity, request.name!!, request.key!!, ResumeOnCompleteCallback(continuation))
                    else -> continuation.resume(ProviderResult.Response("error_query", null))
                }
                else -> continuation.resume(ProviderResult.Response("no_provider", null))
            }
        }
    }

    override fun onStateChanged(source: LifecycleProvider, event: Lifecycle.Event) {
        // release a request waiting for the login when the screen resumes
        if (event == Lifecycle.Event.ON_RESUME) {
            // Release throws when the single permit is already free, so repeated resumes or logins
            // are ignored instead of crashing.
            runCatching {
                refreshEvents.release()
            }
        }
    }

    /**
     * The user just logged in via the given EoS provider.
     * Releases a request waiting for the login.
     */
    override fun onUserLoggedIn() {
        // Same guard as on resume: the permit never exceeds one, so at most one waiting request is
        // woken per release.
        runCatching {
            refreshEvents.release()
        }
    }

    /**
     * The user just logged out from the given EoS provider.
     */
    override fun onUserLoggedOut() {
        // don't do anything
    }
}
