/*
 * Handles shop data requests for customer data and customer storage by passing them to the Eos
 * connector. Each outcome is reported to the screen under an MD5 hash of the query id and query
 * text, and handleShopRequest returns that same hash right away. When a request asks for the login
 * screen and no user is logged in, the request is parked in companion-object fields and replayed
 * by checkLoginTrigger. That replay runs on the screen's ON_RESUME once attachListener has
 * registered the observer, or directly when the connector signals a login.
 */
package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import de.talnolor.ticketing.EosLoginEventListener
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.EncryptionUtils
import haf.ServiceLocator
import haf.StorageDeleteCallback
import haf.StorageGetCallback
import haf.StorageSaveCallback
import haf.CustomerDataCallback
import haf.TicketScreen

internal class EosDataRequestHelper(
    context: FragmentActivity,
    screen: TicketScreen
) : TicketLifecycleObserver(context, screen), EosLoginEventListener {
    /**
     * Looked up on first use and may be null; a null connector skips login-listener registration
     * and makes the resume check report "no_user".
     */
    private val connector: TicketEosConnector? by lazy { ServiceLocator.getService(TicketEosConnector::class.java) }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun checkLoginTrigger() {
        // Runs from both ON_RESUME and onUserLoggedIn. Clearing pendingLogin first means only the
        // first of these replays the parked request, and nothing happens unless all three fields
        // are set.
        if (pendingLogin && pendingQuery != null && pendingData != null) {
            pendingLogin = false
            if (connector?.isUserLoggedIn(activity) == true) {
                // Replaying with the same arguments yields the same hash the first call already
                // returned, so the screen can match this late result to the original request.
                handleShopRequest(pendingQuery!!, pendingData!!)
            } else {
                // Same hash handleShopRequest computed for this request: for example, query id
                // "eos_shop_customer_data" and its JSON text are concatenated and hashed as one
                // string.
                val hash = EncryptionUtils.md5(pendingQuery + pendingData)
                screen.reportShopResult(hash, pendingQuery, "no_user", null)
            }
            // Cleared after either outcome so that a later resume does not replay the request a
            // second time.
            pendingQuery = null
            pendingData = null
        }
    }

    override fun attachListener() {
        super.attachListener()
        connector?.addLoginEventListener(this)
    }

    override fun detachListener() {
        super.detachListener()
        connector?.removeLoginEventListener(this)
    }

    fun handleShopRequest(queryId: String, query: String): String {
        val jsonQuery = Gson().f(ProviderJsonData::class.java, query)
        val eosParam: TicketEosConnector = ServiceLocator.getService(TicketEosConnector::class.java)

        // Returned at once and reused as the key of every result report for this request,
        // including reports from asynchronous callbacks; an identical id and query text always
        // give the same hash.
        val responseHash = EncryptionUtils.md5(queryId + query)
        val isCustomerStorage = queryId == "eos_shop_customer_storage"

        // Storage requests need name and key, and a "set" also needs a value, since && binds
        // tighter than ||. For example, {"request":"set","name":"n","key":"k"} without a value is
        // rejected as "error_query" before any login handling.
        if (isCustomerStorage && (jsonQuery.key == null ||
                "set" == jsonQuery.request && jsonQuery.value == null ||
                jsonQuery.name == null)
        ) {
            screen.reportShopResult(responseHash, queryId, "error_query", null)
            return responseHash
        }
        // Parks the request instead of running it. pendingLogin is set before the login screen is
        // shown and the query fields after it, and checkLoginTrigger acts only once all three are
        // set.
        if (jsonQuery.showLoginScreen && !eosParam.isUserLoggedIn(activity)) {
            pendingLogin = true
            // this triggers a lifecycle event
            connector?.showLoginScreen(activity, true)
            pendingQuery = queryId
            pendingData = query
            return responseHash
        }
        if (queryId == "eos_shop_customer_data") {
            if ("get" == jsonQuery.request) {
                eosParam.getCustomerData(activity, object : CustomerDataCallback {
                    override fun onCustomerData(customerData: String) {
                        screen.reportShopResult(responseHash, queryId, "ok", customerData)
                    }

                    override fun onError() {
                        screen.reportShopResult(responseHash, queryId, "error_provider", null)
                    }
                })
            } else {
                screen.reportShopResult(responseHash, queryId, "error_query", null)
            }
        } else if (queryId == "eos_shop_customer_storage") {
            if ("get" == jsonQuery.request) {
                // The non-null assertions hold because the validation above already rejected a
                // storage request missing its name or key.
                eosParam.getFromCustomerStorage(
                    activity, jsonQuery.name!!, jsonQuery.key!!,
                    StorageGetCallback(this, responseHash, queryId)
                )
            } else if ("set" == jsonQuery.request) {
                eosParam.saveIntoCustomerStorage(activity, jsonQuery.name!!, jsonQuery.key!!,
                    jsonQuery.value!!, object : StorageSaveCallback {
                        override fun onSuccess() {
                            screen.reportShopResult(responseHash, queryId, "ok", null)
                        }

                        override fun onError() {
                            screen.reportShopResult(
                                responseHash,
                                queryId,
                                "error_provider",
                                null
                            )
                        }
                    })
            } else if ("delete" == jsonQuery.request) {
                // A storage request other than get, set or delete is reported as "error_query".
                eosParam.deleteFromCustomerStorage(activity, jsonQuery.name!!, jsonQuery.key!!,
                    object : StorageDeleteCallback {
                        override fun onSuccess() {
                            screen.reportShopResult(responseHash, queryId, "ok", null)
                        }

                        override fun onError() {
                            screen.reportShopResult(
                                responseHash,
                                queryId,
                                "error_provider",
                                null
                            )
                        }
                    })
            } else {
                screen.reportShopResult(responseHash, queryId, "error_query", null)
            }
        } else {
            // Any query id other than the two handled ones is answered with "no_provider".
            screen.reportShopResult(responseHash, queryId, "no_provider", null)
        }
        return responseHash
    }

    /**
     * Lets a login that completes without a resume event still replay the parked request.
     */
    override fun onUserLoggedIn() {
        checkLoginTrigger()
    }

    override fun onUserLoggedOut() {
        // Do nothing.
    }

    /**
     * Shared by every instance, so a request parked by one helper can be replayed by another
     * helper that receives the resume or login event.
     */
    companion object {
        /**
         * By definition, we need to resume the request after one single lifecycle event.
         */
        private var pendingLogin = false
        private var pendingQuery: String? = null
        private var pendingData: String? = null
    }
}
