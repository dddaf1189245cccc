/*
 * Opens customer data either as the native fragment or as a web view of the single server's
 * personal data page. The service locator fills the lateinit dependencies in init, so they are set
 * before onAction runs. onAction launches in the injected scope, loads the servers and picks one
 * screen.
 */
package talnolor

import android.content.Context
import de.rendavia.mticket.TickeosActivity
import de.tickeos.mobile.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerDataNavigationHelper(context: Context) {
    lateinit var coDispatchers: CoroutineDispatchers
    lateinit var scope: CoroutineScope
    lateinit var tConnectRepository: TConnectRepository
    lateinit var mobileShopSession: MobileShopSession

    init {
        ServiceLocator.getService(context).inject(this)
    }
    fun onAction(activity: TickeosActivity) {
        scope.launch {
            val shops = tConnectRepository.loadServers()
            // Falls back to the native screen when the mobile shop is off, customer data is
            // blocked or dynamic content is required. It does the same when there isn't exactly
            // one server, or when that server has no personal data url.
            if (!AppConfig.getCurrentBackend().isMobileShopEnabled || AppConfig.getCurrentBackend().isCustomerDataBlocked
                || mobileShopSession.preferences.getBoolean(CustomerLanguageKey.DYNAMIC_CONTENT_REQUIRED, false)
                || shops.size != 1 || shops.resolveFirst().personalDataUri == null
            ) {
                activity.navigator.open(CustomerDataFragment(), null, flush = true, tag = "CustomerDataFragment")
            } else {
                withContext(coDispatchers.dispatcher) {
                    shops.resolveFirst().let { server ->
                        val url = server.personalDataUri ?: throw IllegalArgumentException("personal data url was not defined")
                        val displayText = activity.getString(R.string.eos_ms_customer_data_logged_in_title)
                        val doneUrl = server.personalDataDoneUri
                        val cancelUrl = server.personalDataCancelUri
                        activity.navigator.open(
                            (CustomerDataWebViewFragment(url, displayText, false, false)).also {
                                // The done and cancel urls go into the fragment's arguments and
                                // may be null.
                                it.requireArguments().putString("done_url", doneUrl)
                                it.requireArguments().putString("cancel_url", cancelUrl)
                            }, null, flush = true, tag = "CustomerDataWebViewFragment"
                        )
                    }
                }
            }
        }
    }

}
