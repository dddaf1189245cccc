/*
 * Hosts the library's ticket shop in one activity that routes fragments through a FragmentRouter
 * and reacts to backend changes, beacon ticket inspection and payment browser redirects. onCreate
 * creates the router first. It then either restores the saved start fragment, the pending callback
 * requests and the shared library extras, or drops that state when the restored screen does not
 * fit the current backend and applies the launch intent instead. Navigation requested while state
 * is saved is parked on the router and replayed in onResumeFragments. Payment redirects get
 * numbered success URIs, and the fragments waiting on them are kept in a BrowserRedirectHandler
 * and written to the instance state under indexed keys. Listeners and dialogs set up in onStart
 * are removed in onStop, and queued work and the connectivity receiver are cleared in onDestroy.
 */
package de.rendavia.mticket

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonPrimitive
import de.rendavia.mticket.BrowserRedirectHandler.PendingRequest
import de.rendavia.mticket.BrowserRedirectHandler.UriPair
import de.rendavia.mticket.services.log.LogWorker
import de.rendavia.mticket.services.resources.ResourceWorker
import de.rendavia.mticket.services.sync.manifest.ManifestSyncWorker
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import de.rendavia.mticket.ticket.TickeosTicketActivity
import de.tickeos.mobile.android.R
import talnolor.TickeosLoginListener
import talnolor.BackendChangeListener
import talnolor.BackendChangeListeners
import talnolor.AppConfig
import talnolor.BeaconListener
import talnolor.BeaconResult
import talnolor.BleBeaconScanner
import talnolor.ConnectivityReceiver
import talnolor.CustomerLanguageKey
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import talnolor.Dialogs
import talnolor.createTitledMessageDialog
import talnolor.EosViewUtils
import talnolor.FragmentRouter
import talnolor.HideProgressRunnable
import talnolor.InfoOptionFragment
import talnolor.InspectionCallback
import talnolor.InspectionShowListener
import talnolor.JsonUtils
import talnolor.LibraryInternal
import talnolor.ChunkedLogger
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import talnolor.PaymentRedirect
import talnolor.PreferenceStore
import talnolor.ProductListFragment
import talnolor.ProductListLegacyFragment
import talnolor.ProductVoucherFragment
import talnolor.PurchaseDialogPresenter
import talnolor.ServiceLocator
import talnolor.Ticket2
import talnolor.TicketLogoutFragment
import talnolor.TicketMetaRepositoryWrapper
import talnolor.TickeosActivityCallback
import talnolor.TickeosFragmentActivity
import androidx.work.WorkManager
import android.webkit.CookieManager
import java.lang.ref.WeakReference

/**
 * Acts as its own beacon listener, backend-change listener and inspection callback, so the
 * scanner, BackendChangeListeners and TicketMetaRepositoryWrapper all call back into this
 * instance.
 */
open class TickeosActivity : TickeosFragmentActivity(), BeaconListener, BackendChangeListener, InspectionCallback {

    /**
     * The inspection dialog from onTicketsInspected. onStop dismisses it, and onInspectionFinished
     * only posts a HideProgressRunnable when it has been set.
     */
    var dialog: AlertDialog? = null

    /**
     * True between onResumeFragments and onPause. onTicketsInspected uses it to choose between
     * showing a dialog and posting a notification.
     */
    var resumed = false
    /**
     * Set by the first beacon change and cleared by onInspectionFinished, so at most one ticket
     * meta fetch runs at a time.
     */
    var loading = false
    /**
     * Holds the shared scanner instance once permissions are present. It stays null if this
     * activity never registered, which lets onStop skip removeListener.
     */
    var permissionHelper: BleBeaconScanner? = null
    /**
     * Created lazily by createCallbackUris or restoreCallbackState. It maps request ids to the
     * fragments waiting for a browser redirect.
     */
    var fragmentStateManager: BrowserRedirectHandler? = null
    /**
     * Registered on the application context in onCreate and unregistered in onDestroy.
     */
    private var connectivityReceiver: ConnectivityReceiver? = null

    /**
     * The theme must be set before super.onCreate so that views and fragments restored by the
     * superclass are inflated with it.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        LibraryInternal.initialize(this)
        setTheme(EosViewUtils.getThemeResId(this))

        super.onCreate(savedInstanceState)

        // Creates the router through getNavigator before restoreRouterState dereferences
        // fragmentManagerHandler with !!. It also clears any pendingCommit left by a backend
        // change, so the new instance saves state again.
        getNavigator().pendingCommit = false

        // The local copy is nulled when the restored screen is rejected, which makes the launch
        // intent be applied as on a fresh start.
        var state = savedInstanceState
        if (savedInstanceState != null) {
            // if the restored fragment does not match the start fragment of the current backend,
            // the state is not restored and init builds it again
            val routerState = restoreRouterState(savedInstanceState)
            // fragmentShown is false when restoreRouterState found a start fragment that does not
            // match the backend and popped the whole back stack. In that case callback requests
            // and library extras are not restored either.
            if (routerState.fragmentShown) {
                restoreCallbackState(savedInstanceState)
                restoreLibraryIntents(savedInstanceState)
            } else {
                state = null
            }
        }

        if (state == null) {
            applyIntent(intent)
        }

        supportFragmentManager
                .addOnBackStackChangedListener(BackStackListener())

        intent.getBooleanExtra(NO_BACK_LISTENER_EXTRA, false)

        // The listener is stored in a companion field, so it is registered with LibraryInternal
        // once per process rather than once per activity instance.
        if (inspectionListener == null) {
            val listener = TickeosLoginListener(this)
            LibraryInternal.registerUserListener(listener)
            inspectionListener = listener
        }

        // Added once per process to the shop session's listener list, for the same reason as the
        // login listener above.
        if (networkListener == null) {
            networkListener = TickeosActivityCallback(this)
            ServiceLocator.getService(applicationContext).mobileShopSession.listeners.add(networkListener!!)
        }

        // The receiver is kept in a field so onDestroy can unregister the same object from the
        // same application context.
        val receiver = ConnectivityReceiver().apply { initialCheckPending = false }
        connectivityReceiver = receiver
        applicationContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // A voucher URI persisted by handleIntentUri is consumed here: it is removed from
        // preferences and handled again, before the launch intent's own data URI.
        val voucherLink = PreferenceStore.getString2(this, CustomerLanguageKey.VOUCHER_LINK_URI, null)
        if (voucherLink != null) {
            val uri = Uri.parse(voucherLink)
            PreferenceStore.remove2(applicationContext, CustomerLanguageKey.VOUCHER_LINK_URI)
            handleIntentUri(uri)
        }
        val uri = intent.data
        handleIntentUri(uri)

        setResult(3)
    }

    class BackStackListener : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
        }
    }

    /**
     * Called through BackendChangeListeners while this activity is registered, which is between
     * onStart and onStop.
     */
    override fun onBackendChanged() {
        // do not save state any more
        getNavigator().pendingCommit = true
        // ensure current extras are not restored on next app activation
        intent.removeExtra("de.rendavia.mticket.TickeosLibrary.DATA")
        // A top-level activity simply recreates itself. Otherwise the same intent is restarted
        // after finish, with animations suppressed on both sides of finish so the swap is not
        // visible.
        if (parent == null) {
            recreate()
        } else {
            // just re-apply the current intent onto ourselves
            val intent = getIntent()
            overridePendingTransition(0, 0)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
        }
    }

    public final override fun onStart() {
        // Beacon scanning only starts for backends with beacon inspection. If permissions are
        // missing, the scanner is attached later in onRequestPermissionsResult using the same
        // request code.
        if (AppConfig.getCurrentBackend().hasBeaconTicketInspection()) {
            // runtime permissions
            if (BleBeaconScanner.getMissingPermissions(this).isEmpty()) {
                // The scanner is a process-wide singleton shared by all instances, and each
                // activity only adds itself as a listener.
                if (BleBeaconScanner.instance == null) {
                    BleBeaconScanner.instance = BleBeaconScanner()
                }
                permissionHelper = BleBeaconScanner.instance
                permissionHelper!!.addListener(this, this)
            } else {
                requestPermissions(BleBeaconScanner.getMissingPermissions(this).toTypedArray(), 3058103)
            }
        }

        // add user listeners
        val presenter = PurchaseDialogPresenter.getInstance(this)
        LibraryInternal.registerPurchaseListener(presenter)
        LibraryInternal.registerDialogListener(presenter)
        // check manifest
        LibraryInternal.syncManifest(this, true, false)

        // Paired with unregister in onStop, so onBackendChanged is only received while started.
        BackendChangeListeners.register(this)

        LogWorker.schedule(applicationContext, 15L)

        super.onStart()
    }

    public final override fun onResume() {
        super.onResume()
        // A weak reference lets the singleton presenter reach the current activity without keeping
        // it alive after destruction.
        PurchaseDialogPresenter.getInstance(this).contextRef = WeakReference(this)
    }

    public final override fun onResumeFragments() {
        super.onResumeFragments()

        resumed = true

        // Cleared before the replay, so the navigation below runs immediately instead of being
        // parked again.
        fragmentManagerHandler!!.stateSaved = false
        val actionData = fragmentManagerHandler!!.pendingNavigation
        if (actionData != null) {
            // Action 0 replays a deferred navigateTo with its saved arguments. Action 1 replays a
            // pop to the tag, with flags read from the "popBackStack_Flags" argument (0 when
            // absent), and only if a fragment with that tag still exists.
            when (actionData.action) {
                0 -> fragmentManagerHandler!!.navigateTo(actionData.fragment!!, actionData.arguments, actionData.addToBackStack, actionData.tag)
                1 -> {
                    val manager = fragmentManagerHandler!!.fragmentManager
                    if (manager.findFragmentByTag(actionData.tag) != null) {
                        manager.popBackStack(fragmentManagerHandler!!.pendingNavigation!!.tag,
                                actionData.arguments?.getInt("popBackStack_Flags") ?: 0)
                    }
                }
            }
        }
        // Cleared whether or not anything ran, so a parked request is replayed at most once.
        fragmentManagerHandler!!.pendingNavigation = null
    }

    public final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.eos_ms_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    public final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Focus is cleared first so a focused input field lets go of the keyboard before the
        // screen changes.
        val currentFocus = currentFocus
        currentFocus?.clearFocus()

        val id = item.itemId

        // Buy looks for an existing product list. If there is none, it rewinds to the first screen
        // and opens the variant the backend supports, in this order: dashboard, browser product
        // list, favourites pager, legacy list. If the list exists but is hidden, it pops back to
        // it.
        if (id == R.id.tickeos_main_menu_buy) {
            val f = fragmentManagerHandler!!.fragmentManager.findFragmentByTag("ProductListFragment")
            // Only the legacy branch registers under the tag looked up here, so for the other
            // branches each tap goes through popToFirst and a new navigation.
            if (f == null) {
                fragmentManagerHandler!!.popToFirst()

                val backend = AppConfig.getCurrentBackend()
                if (backend.hasDashboard()) {
                    val dashboard = DashboardFragment()
                    fragmentManagerHandler!!.navigateTo(dashboard, null, true, "DashboardFragment")
                } else if (backend.hasProductListPath()) {
                    val url = backend.buildProductListUrl(this)
                    val title = getString(R.string.eos_ms_headline_product)
                    val fragment = TicketLogoutFragment(url, title)
                    getNavigator().navigateTo(fragment, null, true, "BrowserPurchaseFragment")
                } else if (AppConfig.getCurrentBackend().hasProductFavourites()) {
                    val fragment: BaseTickeosFragment = ProductListFragment()
                    fragment.ensureArguments().putString("origin", "direct")
                    getNavigator().navigateTo(fragment, null, true, "ProductListPagerFragment")
                } else {
                    val fragment: BaseTickeosFragment = ProductListLegacyFragment()
                    fragment.ensureArguments().putString("origin", "direct")
                    getNavigator().navigateTo(fragment, null, true, "ProductListFragment")
                }

            } else if (!f.isVisible) {
                fragmentManagerHandler!!.popBackStack(0, "ProductListFragment")
            }
            return true
        } else if (id == R.id.tickeos_main_menu_purchases) {
            fragmentManagerHandler!!.popToFirst()
            return true
        } else if (id == R.id.tickeos_main_menu_info) {
            // Info follows the same pattern as buy: create the option screen if it is absent, or
            // pop back to it if it is present but not visible.
            val f = fragmentManagerHandler!!.fragmentManager.findFragmentByTag("BaseOptionFragment")
            if (f == null) {
                fragmentManagerHandler!!.navigateTo(InfoOptionFragment(), null, true, "BaseOptionFragment")
            } else if (!f.isVisible) {
                fragmentManagerHandler!!.popBackStack(0, "BaseOptionFragment")
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public final override fun onPause() {
        resumed = false

        // From here until onResumeFragments the router is marked as saved, and onResumeFragments
        // replays whatever pendingNavigation holds.
        fragmentManagerHandler!!.stateSaved = true

        super.onPause()

        if (!LibraryInternal.FLAG_ENABLED) {
            // disable the transition animation
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Undoes onStart's registrations and dismisses both dialogs, so none stays attached to a
     * stopped activity.
     */
    public final override fun onStop() {
        // remove user listeners
        val presenter = PurchaseDialogPresenter.getInstance(this)
        LibraryInternal.unregisterPurchaseListener(presenter)
        LibraryInternal.unregisterDialogListener(presenter)
        if (presenter.dialog != null && presenter.dialog!!.isShowing) {
            presenter.dialog!!.dismiss()
        }

        if (permissionHelper != null) {
            permissionHelper!!.removeListener(this, this)
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        BackendChangeListeners.unregister(this)

        super.onStop()
    }

    /**
     * Only the first inspected ticket is used. An empty list produces the logged-out text with no
     * way to open a ticket.
     */
    override fun onTicketsInspected(tickets: List<Ticket2>) {
        // show a dialog, or a notification when the activity is not resumed
        val ticket = if (tickets.isNotEmpty()) tickets[0] else null
        if (resumed) {
            // The builder starts with the logged-out message, which is replaced along with a Show
            // button when a ticket is present.
            val builder = createTitledMessageDialog(this, R.string.eos_ms_dialog_ticket_inspection_in_progress_title, R.string.eos_ms_dialog_ticket_inspection_in_progress_loggedout)
            builder.setPositiveButton(R.string.eos_ms_dialog_set, null)

            if (ticket != null) {
                builder.setMessage(R.string.eos_ms_dialog_ticket_inspection_in_progress_loggedin)
                val ticketId = ticket.getMetaId()
                builder.setNeutralButton(R.string.eos_ms_dialog_ticket_inspection_in_progress_show, InspectionShowListener(this, ticketId))
            }
            dialog = builder.show()
        } else {
            // When not resumed, the notification opens the ticket screen with the ticket's meta id
            // as the "ticket" extra, or this activity when there is no ticket.
            val intent: Intent
            val text: String
            if (ticket != null) {
                intent = Intent(this, TickeosTicketActivity::class.java)
                val ticketId = ticket.getMetaId()
                intent.putExtra("ticket", ticketId)
                text = getString(R.string.eos_ms_dialog_ticket_inspection_in_progress_loggedin)
            } else {
                intent = Intent(this, TickeosActivity::class.java)
                text = getString(R.string.eos_ms_dialog_ticket_inspection_in_progress_loggedout)
            }

            // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so the latest
            // ticket id wins. FLAG_IMMUTABLE is required for pending intents on recent Android
            // versions.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val notificationBuilder = NotificationCompat.Builder(this, "de.talnolor.android.basis.notification.standardchannel")
                    .setSmallIcon(R.drawable.eos_ms_app_icon)
                    .setContentTitle(getString(R.string.eos_ms_dialog_ticket_inspection_in_progress_title))
                    .setContentText(text)
                    .setContentIntent(pendingIntent)
            // Id 205 with a null tag is the same pair onInspectionFinished cancels, so a later
            // inspection replaces this notification instead of stacking a new one.
            NotificationManagerCompat.from(this).notify(null, 205, notificationBuilder.build())
        }
    }

    override fun onInspectionFinished() {
        if (dialog != null) {
            runOnUiThread(HideProgressRunnable(this))
        }
        NotificationManagerCompat.from(this).cancel(null, 205)
        // Re-enables onBeaconChanged to start a new ticket meta fetch.
        loading = false
    }

    override fun onError(e: Throwable) {
        Dialogs.createThrowableDialog(this, e).show()
    }

    override fun onBeaconChanged(result: BeaconResult) {
        // Only the first change starts a fetch. For example, three beacon changes in a row trigger
        // one fetch until onInspectionFinished resets the flag.
        if (!loading) {
            val repository = TicketMetaRepositoryWrapper(this)
            repository.fetchTicketMeta(this)
        }
        loading = true
    }

    public final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty permissions array, as when the request is interrupted, falls through to super.
        // Otherwise every entry must be granted before the scanner is attached, as in onStart.
        if (requestCode == 3058103 && permissions.isNotEmpty()) {
            var granted = true
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    granted = false
                }
            }
            if (granted) {
                if (BleBeaconScanner.instance == null) {
                    BleBeaconScanner.instance = BleBeaconScanner()
                }
                permissionHelper = BleBeaconScanner.instance
                permissionHelper!!.addListener(this, this)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Creates the router lazily on the fragment container, so every caller shares one router bound
     * to this activity's fragment manager.
     */
    fun getNavigator(): FragmentRouter {
        if (fragmentManagerHandler == null) {
            fragmentManagerHandler = FragmentRouter(supportFragmentManager, R.id.tickeos_fragment_container)
        }
        return fragmentManagerHandler!!
    }

    /**
     * Requires fragmentStateManager to exist, which createCallbackUris ensures. The request id is
     * parsed back out of a URI that createCallbackUris built.
     */
    fun registerCallbackFragment(uri: Uri, fragment: Fragment?, startedFromSource: Parcelable?) {
        val handler = fragmentStateManager!!
        val requestId = handler.parseRequestId(uri)
        val pendingRequest = PendingRequest(fragment, startedFromSource)
        handler.pendingRequests[requestId] = pendingRequest
    }

    /**
     * Request ids come from a pre-increment of the shared counter, so if nextRequestCode is 4 both
     * URIs carry "5". The counter is saved and restored with the instance state, so ids keep
     * growing across recreation.
     */
    fun createCallbackUris(): UriPair {
        if (fragmentStateManager == null) {
            fragmentStateManager = BrowserRedirectHandler(this, getNavigator())
        }
        val handler = fragmentStateManager!!
        val requestId = (++BrowserRedirectHandler.nextRequestCode).toString()
        val successUri = handler.buildUri("success", requestId)
        val cancelUri = handler.buildUri("cancel", requestId)
        return handler.UriPair(successUri, cancelUri)
    }

    /**
     * Copies the redirect URL and adds query parameters whose values are placeholders. Other
     * values and non-primitive elements are skipped.
     */
    fun buildRedirectUri(redirect: PaymentRedirect, fragment: Fragment?, startedFromSource: Parcelable?): Uri {
        val redirectUri = Uri.parse(redirect.getRedirectUrl())
        val apiUriBuilder = redirectUri.buildUpon()
        val parameters = redirect.getRedirectParameters()

        if (!JsonUtils.isNullOrEmpty(parameters)) {
            var successUrl: Uri? = null
            for ((key, jsonElement) in parameters.entrySet()) {
                if (jsonElement is JsonPrimitive) {
                    val jsonPrimitive = jsonElement.asString
                    // One success URI is created and registered on the first match and then
                    // reused, so several keys asking for it share one pending request.
                    if ("browser_done_url" == jsonPrimitive) {
                        if (successUrl == null) {
                            val uriPair = createCallbackUris()
                            successUrl = uriPair.successUri
                            registerCallbackFragment(successUrl, fragment, startedFromSource)
                        }
                        apiUriBuilder.appendQueryParameter(key, successUrl.toString())
                    } else if ("session_id" == jsonPrimitive) {
                        // Reads the "shop" cookie for the backend host. For example, "a=1;
                        // shop=xyz" splits into "a=1" and " shop=xyz", the trimmed key matches,
                        // and "xyz" is appended. Without that cookie the key is left out.
                        val url = "https://" + AppConfig.getCurrentBackend().getHost()
                        var shop: String? = null
                        val split = (CookieManager.getInstance().getCookie(url) ?: "").split(";".toRegex())
                                .dropLastWhile { it.isEmpty() }.toTypedArray()
                        for (s in split) {
                            val keyValue = s.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (keyValue.size >= 2 && "shop" == keyValue[0].trim()) {
                                shop = keyValue[1]
                                break
                            }
                        }
                        if (shop != null) {
                            apiUriBuilder.appendQueryParameter(key, shop)
                        }
                    }
                }
            }
        }

        return apiUriBuilder.build()
    }

    /**
     * The start fragment is stored only when one is shown and no backend change is pending, so
     * restoreRouterState finds INIT_FRAGMENT_KEY only in that case.
     */
    public final override fun onSaveInstanceState(outState: Bundle) {
        var outState = outState
        if (fragmentManagerHandler!!.fragmentShown) {
            if (!fragmentManagerHandler!!.pendingCommit) {
                fragmentManagerHandler!!.fragmentManager.putFragment(outState, FragmentRouter.INIT_FRAGMENT_KEY, fragmentManagerHandler!!.currentFragment!!)
            }
        }
        fragmentManagerHandler!!.stateSaved = true
        // save intent extras
        saveLibraryIntents(outState)
        // if pendingCommit has been set we must not save any state now
        if (fragmentManagerHandler!!.pendingCommit) {
            // Reassigning only rebinds the local name. The callback state and the superclass's
            // state then go into this new bundle, while the caller's bundle keeps only what was
            // written above.
            outState = Bundle()
        }
        fragmentStateManager?.let { saveCallbackState(outState, it) }
        super.onSaveInstanceState(outState)
    }

    /**
     * Restores the current fragment, then accepts it only if its tag is the start screen of the
     * current backend: DashboardFragment when it has a dashboard, otherwise
     * TicketListPagerFragment. On a mismatch the whole back stack is popped and fragmentShown is
     * cleared. Without the key, the router's flag is returned unchanged.
     */
    private fun restoreRouterState(savedInstanceState: Bundle): FragmentRouter {
        val fRouter = fragmentManagerHandler!!
        if (savedInstanceState.containsKey(FragmentRouter.INIT_FRAGMENT_KEY)) {
            val manager = fRouter.fragmentManager
            fRouter.currentFragment = manager.getFragment(savedInstanceState, FragmentRouter.INIT_FRAGMENT_KEY)!!
            fRouter.fragmentShown = true
            if (AppConfig.getCurrentBackend().hasDashboard()) {
                if ("DashboardFragment" != fRouter.currentFragment!!.tag) {
                    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    fRouter.fragmentShown = false
                }
            } else {
                if ("TicketListPagerFragment" != fRouter.currentFragment!!.tag) {
                    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    fRouter.fragmentShown = false
                }
            }
        }
        return fRouter
    }

    /**
     * Merges the payment filter list into the action bundle, using an empty bundle when none was
     * sent. It then hands the result to the library, passing true here where onNewIntent passes
     * false.
     */
    private fun applyIntent(intent: Intent) {
        var libData = intent.getBundleExtra(LIB_ACTION_EXTRA)
        if (libData == null) {
            libData = Bundle()
        }
        val libPaymentTypes = intent.getStringArrayListExtra(LIB_PAYMENT_FILTER_EXTRA)
        if (libPaymentTypes != null) {
            libData.putStringArrayList(LIB_PAYMENT_FILTER_EXTRA, libPaymentTypes)
        }
        LibraryInternal.handleLibraryAction(this, libData, true)
    }

    private fun saveLibraryIntents(outState: Bundle) {
        outState.putBundle(LIB_INTENTS_EXTRA, LibraryInternal.sharedExtras)
    }

    /**
     * Merges saved extras into the shared bundle. Keys already present there win, so values set
     * since process start are not overwritten.
     */
    private fun restoreLibraryIntents(savedInstanceState: Bundle) {
        val intents = savedInstanceState.getBundle(LIB_INTENTS_EXTRA)
        if (intents != null) {
            val t: MutableCollection<String> = intents.keySet()
            for (e in t) {
                val sharedExtras = LibraryInternal.sharedExtras
                if (!sharedExtras.containsKey(e)) {
                    sharedExtras.putParcelable(e, intents.getParcelable(e))
                }
            }
        }
    }

    /**
     * Writes the request counter and each request whose fragment is still alive and added, under
     * contiguous indices. For example, with three requests where the middle fragment is detached,
     * indices 0 and 1 are written and the count is 2.
     */
    private fun saveCallbackState(savedInstanceState: Bundle, fStateManager: BrowserRedirectHandler) {
        savedInstanceState.putInt(BrowserRedirectHandler.EXTRA_REQUEST_CODE, BrowserRedirectHandler.nextRequestCode)
        val callbacks = fStateManager.pendingRequests
        var saveIdx = 0
        val idSet: Set<Map.Entry<String, PendingRequest>> = callbacks.entries
        for ((key, value) in idSet) {
            val keyPrefix = BrowserRedirectHandler.EXTRA_REQUESTS + "." + saveIdx
            val fragment = value.fragmentRef.get()
            val instanceState = value.data
            if (fragment != null && fragment.isAdded) {
                fStateManager.callback.fragmentManager.putFragment(savedInstanceState, "$keyPrefix.FRAGMENT", fragment)
                savedInstanceState.putParcelable("$keyPrefix.DATA", instanceState)
                savedInstanceState.putString(BrowserRedirectHandler.EXTRA_REQUESTS + ".key." + saveIdx, key)
                saveIdx++
            }
        }
        savedInstanceState.putInt(BrowserRedirectHandler.EXTRA_REQUESTS + ".count", saveIdx)
    }

    private fun restoreCallbackState(savedInstanceState: Bundle) {
        // The counter key is written only when a handler existed at save time, so without it no
        // handler is created here.
        if (savedInstanceState.containsKey(BrowserRedirectHandler.EXTRA_REQUEST_CODE)) {
            fragmentStateManager = BrowserRedirectHandler(this, getNavigator()).also {
                // The saved counter replaces the current one, with the current value as the
                // fallback if the key is missing.
                BrowserRedirectHandler.nextRequestCode = savedInstanceState.getInt(BrowserRedirectHandler.EXTRA_REQUEST_CODE, BrowserRedirectHandler.nextRequestCode)
                val pendingRequests = it.pendingRequests
                pendingRequests.clear()
                val prefix = BrowserRedirectHandler.EXTRA_REQUESTS
                val count = savedInstanceState.getInt("$prefix.count")
                for (i in 0 until count) {
                    val keyPrefix = "$prefix.$i"
                    val fragment = it.callback.fragmentManager.getFragment(savedInstanceState, "$keyPrefix.FRAGMENT")
                    // Entries whose fragment the fragment manager cannot return are dropped, so
                    // the rebuilt map can hold fewer than count requests.
                    val pendingRequest = if (fragment != null) {
                        PendingRequest(fragment, savedInstanceState.getParcelable<Parcelable>("$keyPrefix.DATA"))
                    } else {
                        null
                    }
                    if (pendingRequest != null) {
                        pendingRequests[savedInstanceState.getString("$prefix.key.$i")] = pendingRequest
                    }
                }
            }
        }
    }

    /**
     * View intents go to the voucher URI handler. The actions "PRODUCT_LIST" and "TICKETLIST" open
     * the matching screen, and other actions are ignored. An intent without an action but with a
     * library bundle is processed like applyIntent.
     */
    public final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        //resolve uri from given intent data, if an ACTION_VIEW Intent is given
        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            handleIntentUri(uri)
        } else {
            val pAction = intent.action
            if (pAction != null) {
                if (pAction == "PRODUCT_LIST") {
                    if (AppConfig.getCurrentBackend().hasDashboard()) {
                        LibraryInternal.showDashboard(this)
                    } else {
                        LibraryInternal.showProductList(this, true)
                    }
                } else if (pAction == "TICKETLIST") {
                    LibraryInternal.showTicketList(this, false)
                }
            } else if (intent.getBundleExtra(LIB_ACTION_EXTRA) != null) {
                var libData = intent.getBundleExtra(LIB_ACTION_EXTRA)
                if (libData == null) {
                    libData = Bundle()
                }
                val libPaymentTypes = intent.getStringArrayListExtra(LIB_PAYMENT_FILTER_EXTRA)
                if (libPaymentTypes != null) {
                    libData.putStringArrayList(LIB_PAYMENT_FILTER_EXTRA, libPaymentTypes)
                }
                LibraryInternal.handleLibraryAction(this, libData, false)
            }
        }
    }

    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // request codes of nested fragments/activities are limited to the lower 16 bits
        if ((0xffff and requestCode) == requestCode) {
            when (requestCode) {
                29 -> {
                    val allFragments = supportFragmentManager.fragments
                    if (allFragments.isNotEmpty()) {
                        val fragment = allFragments.last()
                        fragment.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public final override fun onDestroy() {
        // Queued manifest, ticket sync, ticket download and resource work is cancelled by the
        // class-name tags the workers use.
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag(ManifestSyncWorker::class.java.name)
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag(TicketSyncWorker::class.java.name)
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag(TicketDownloadWorker::class.java.name)
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag(ResourceWorker::class.java.name)
        connectivityReceiver?.let { applicationContext.unregisterReceiver(it) }
        // Clearing the field keeps a second onDestroy path from unregistering the receiver twice,
        // which the platform rejects with an exception.
        connectivityReceiver = null
        super.onDestroy()
    }

    /**
     * Scans the path segments for the voucher id string. On the first match, if the backend
     * supports vouchers or QR scanning, the URI is stored under VOUCHER_LINK_URI, which onCreate
     * reads back, and the voucher screen is opened. Without either feature it shows a toast and
     * stops.
     */
    fun handleIntentUri(uri: Uri?) {
        if (uri != null) {
            val productVoucherID: String = resources.getString(R.string.eos_ms_text_product_voucher_id)
            for (segment in uri.pathSegments) {
                if (productVoucherID == segment) {
                    if (AppConfig.getCurrentBackend().hasProductVoucher() || AppConfig.getCurrentBackend().hasQRCodeScanner()) {
                        PreferenceStore.putString2(applicationContext, CustomerLanguageKey.VOUCHER_LINK_URI, uri.toString())
                        val fragment: BaseTickeosFragment = ProductVoucherFragment()
                        fragment.ensureArguments().putString("origin", "direct")

                        getNavigator().navigateTo(fragment, null, true, "ProductVoucherFragment")
                        break
                    } else {
                        ChunkedLogger.log("TickeosActivity", "handleIntentUri product voucher feature is missing")
                        Toast.makeText(applicationContext, resources.getString(R.string.eos_ms_text_product_voucher_feature_is_missing), Toast.LENGTH_LONG).show()
                        return
                    }
                }
            }
        } else {
            ChunkedLogger.log("TickeosActivity", "handleIntentUri IntentUri == null")
        }
    }

    companion object {
        @JvmField
        val DATA_EXTRA: String = TickeosActivity::class.java.name + ".DATA"

        @JvmField
        val NO_BACK_LISTENER_EXTRA: String = TickeosActivity::class.java.name + ".NO_BACK_LISTENER"

        // key of the shared library extras in the saved instance state
        @JvmField
        val LIB_INTENTS_EXTRA: String = TickeosActivity::class.java.name + ".LIB_INTENTS"

        /**
         * Process-wide so that onCreate registers the login listener with LibraryInternal only
         * once.
         */
        @JvmField
        var inspectionListener: TickeosLoginListener? = null

        /**
         * Process-wide so that onCreate adds the callback to the shop session's listeners only
         * once.
         */
        @JvmField
        var networkListener: TickeosActivityCallback? = null

        /**
         * The same key that onBackendChanged removes from the intent, so a recreated activity does
         * not replay the old library action.
         */
        private const val LIB_ACTION_EXTRA = "de.rendavia.mticket.TickeosLibrary.DATA"

        private const val LIB_PAYMENT_FILTER_EXTRA = "de.rendavia.xixo.PAYMENT_TYPE_FILTER"
    }

}
