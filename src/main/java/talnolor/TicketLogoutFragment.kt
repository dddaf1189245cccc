/*
 * Web screen that reports back navigation as not allowed, adds a menu provider and sends a
 * Device-Identifier header. One web client is created lazily, wired to this fragment as listener
 * and host, and unlinked in onDestroy. logout cancels ticket sync work, finishes with RESULT_OK,
 * clears and flushes cookies, notifies library listeners of a session change, then closes the
 * screen; clearCookies does only the cookie and close steps.
 */
package talnolor

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker

class TicketLogoutFragment : WebBaseFragment {

    @JvmField
    var webClient: TicketWebViewClient? = null

    constructor() : super()

    /**
     * Runs after the superclass constructor, so requireArguments relies on it having set the
     * arguments.
     */
    constructor(url: String, postData: String?) : super(url, postData, false, false) {
        requireArguments().putBoolean("zoom_enabled", false)
    }

    fun clearCookies() {
        // clear cookies
        val cookieStore = WebCookieStore.getInstance(AppContext.get())
        cookieStore.cookieManager.removeAllCookies(CookieRemovalCallback())
        cookieStore.cookieManager.flush()
        closeScreen()
    }

    fun logout(@Suppress("UNUSED_PARAMETER") purchaseId: String) {
        WorkScheduler.getInstance(mActivity).getWorkByTag(TicketSyncWorker::class.java.name).cancel(true)
        finishWithResult(Activity.RESULT_OK, null)

        // clear cookies
        val cookieStore = WebCookieStore.getInstance(AppContext.get())
        cookieStore.cookieManager.removeAllCookies(CookieRemovalCallback())
        cookieStore.cookieManager.flush()
        for (listener in LibraryInternal.listeners) {
            listener.onSessionChanged(true, false)
        }

        closeScreen()
    }

    override fun isBackAllowed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Bound to the view lifecycle, the provider is active from STARTED and is removed when the
        // view is destroyed.
        requireActivity().addMenuProvider(
            LogoutMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
        return view
    }

    override fun onDestroy() {
        // Drops the client's references to this fragment and the activity so the stored client
        // stops pointing at them.
        val client = webClient
        client?.listener = null
        client?.activity = null
        super.onDestroy()
    }

    override suspend fun getDeviceHeaders(): Map<String, String> {
        val backend = AppConfig.getCurrentBackend()
        // Without secure ticketing the hashed id is used; otherwise the stored id is used, falling
        // back to the hash when none is stored.
        val deviceId = if (!backend.hasMoticsSecureTicketing()) {
            DeviceIdentifier.getHashedDeviceId(requireContext())
        } else {
            ServiceLocator.getService(requireContext()).deviceIdRepository().loadDeviceId()
                ?: DeviceIdentifier.getHashedDeviceId(requireContext())
        }

        // Map plus pair adds the entry, or replaces any Device-Identifier value from the
        // superclass.
        return super.getDeviceHeaders() + ("Device-Identifier" to deviceId)
    }

    override fun createWebViewClient(): BaseWebViewClient {
        if (webClient == null) {
            val activity = this.activity
            TicketWebViewClient(activity, LogoutWebCallback(this)).let {
                it.interceptLinks = false
                it.activity = activity
                it.listener = this
                webClient = it
                it.host = this
            }
        }

        return webClient!!
    }

    companion object {
        const val ZERO = 0
    }
}
