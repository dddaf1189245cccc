/*
 * Hosts a tabbed, paged ticket list, keeps it in step with ticket sync, and shows when tickets
 * were last synced in a footer. Session and sync listeners are registered with LibraryInternal in
 * onAttach and removed in onDetach. The backend change listener is held only between onStart and
 * onStop. onCreate builds the view model and requests a forced sync, and onViewCreated attaches
 * observers to its data. Page selection, sync updates and reloads all end in updateFooterText,
 * which writes the footer for the page in tabPages that matches selectedTab. A Timer schedules the
 * next tab refresh and posts it back to the UI thread.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.tabs.TabLayout
import de.rendavia.mticket.BaseTickeosFragment
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class TicketListFragment : BaseTickeosFragment(), TicketListListener, ReloadListener, LoginStateListener, View.OnClickListener, ViewPager.OnPageChangeListener, BackendChangeListener {

    /**
     * Read by scheduleMidnightRefresh, notifyTicketsChanged and updateFooterText. When it is
     * empty, the footer is left as it is and the refresh falls back to one day ahead.
     */
    val tabPages = ArrayList<TicketPage>()

    /**
     * Only one timer is kept: scheduleMidnightRefresh cancels the previous one before creating
     * another, and onDestroy cancels and clears it.
     */
    var refreshTimer: Timer? = null

    /**
     * Set on every resume so that the next onTicketsLoaded skips the haptic feedback and clears
     * the flag.
     */
    var justResumed = false

    private var dialogListenerAdded = false

    lateinit var pagerAdapter: TicketTabsAdapter

    /**
     * Null until onPageSelected first runs. updateFooterText compares pages against it by
     * reference, so only a page whose tabId is the same object gets its footer written.
     */
    var selectedTab: TicketListType? = null

    lateinit var footerText: EosUiText

    lateinit var divider: View

    lateinit var pager: ViewPager

    lateinit var loginContainer: ViewGroup

    lateinit var changeBackendButton: EosUiButton

    @Inject
    lateinit var assistedFactory: TicketListViewModelFactory

    @Inject
    lateinit var clock: Clock

    @Inject
    lateinit var preferences: MobileShopSession

    lateinit var viewModel: TicketListViewModel

    /**
     * Injection has to happen here, before onCreate, because onCreate reads assistedFactory and
     * later code reads clock.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = ServiceLocator.getService(context)
        component.inject(this)
        // Register listeners
        ThreadCheck.assertMainThread()
        LibraryInternal.sessionListeners.add(this)
        LibraryInternal.addListener(this)
        // Dialog listeners are added only while the current backend has ticket sync 2. onDetach
        // removes them whenever they were added here, even if the backend changed in between.
        if (AppConfig.getCurrentBackend().hasTicketSync2()) {
            LibraryInternal.addDialogListener(this)
            dialogListenerAdded = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created for the valid tickets tab
        val factory = TicketTabViewModelFactory(assistedFactory, TicketListType.VALID)
        // The provider is scoped to this fragment, so the same view model instance is returned for
        // as long as the fragment's ViewModelStore lives.
        val viewModelProvider = ViewModelProvider(this, factory)
        viewModel = viewModelProvider[TicketListViewModel::class.java]

        // Request a ticket sync on start
        requestSync(true, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = inflater.inflate(R.layout.eos_ms_fragment_ticketlist_pager, container, false) as ViewGroup

        pager = root.findViewById(R.id.tickeos_ticketlist_pager)
        // The adapter's tabs list maps pager positions to TicketListType values, and both
        // onPageSelected and onStop index into it.
        pagerAdapter = TicketTabsAdapter(activity, childFragmentManager)
        // Keep neighbouring pages alive to preserve their UI state
        pager.offscreenPageLimit = 2
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(this)

        loginContainer = root.findViewById(R.id.tickeos_ticketlist_login)
        divider = root.findViewById(R.id.tickeos_ticketlist_divider)
        val loginRegisterButton = loginContainer.findViewById<EosUiButton>(R.id.tickeos_ticketlist_login_register)
        loginRegisterButton.setOnClickListener(this)

        changeBackendButton = loginContainer.findViewById(R.id.tickeos_ticketlist_login_change_backend)

        // Voucher button
        val productVoucherButton = loginContainer.findViewById<EosUiButton>(R.id.tickeos_ticketlist_voucher_button)
        if (AppConfig.getCurrentBackend().hasProductVoucher()) {
            productVoucherButton.visibility = View.VISIBLE
            productVoucherButton.setOnClickListener(this)
        } else {
            productVoucherButton.visibility = View.GONE
        }

        loginRegisterButton.setOnClickListener(this)

        val tabs = root.findViewById<TabLayout>(R.id.tickeos_ticketlist_tabstrip)
        // The tab strip takes its tabs and titles from the pager's adapter.
        tabs.setupWithViewPager(pager)

        footerText = root.findViewById<EosUiText>(R.id.tickeos_listview_footer)
        // The change backend button starts hidden whatever the backend is.
        changeBackendButton.visibility = View.GONE

        // Menu entries of this screen
        requireActivity().addMenuProvider(TicketListMenuProvider(this), viewLifecycleOwner, Lifecycle.State.STARTED)
        return root
    }

    override fun onDetach() {
        // Unregister listeners
        ThreadCheck.assertMainThread()
        LibraryInternal.sessionListeners.remove(this)
        ThreadCheck.assertMainThread()
        LibraryInternal.listeners.remove(this)
        // Removal happens whenever onAttach added the dialog listener.
        if (dialogListenerAdded) {
            ThreadCheck.assertMainThread()
            LibraryInternal.dialogListeners.remove(this)
            dialogListenerAdded = false
        }
        super.onDetach()
    }

    override fun onDestroy() {
        // Cancelling here stops a pending TimerTask from posting a refresh after the fragment is
        // destroyed.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        justResumed = true
    }

    /**
     * Example: after a resume, the first load gives no haptic and resets the flag, and the second
     * load vibrates.
     */
    override fun onTicketsLoaded() {
        // The first call after resuming gives no feedback
        if (justResumed) {
            justResumed = false
            return
        }
        DeviceUtils.performHaptic(view)
    }

    override fun onSessionChanged(login: Boolean, guest: Boolean) {
        // A logout, or a login on a backend without ticket sync 2, triggers no sync. Otherwise a
        // non-forced sync with refresh is requested.
        if (login && AppConfig.getCurrentBackend().hasTicketSync2()) {
            requestSync(false, true)
        }
    }

    override fun onTicketsUpdated(status: HttpResponseStatus?) {
        if (status == null) {
            val level = Logger.level
        }
        // The footer is refreshed after every update, whatever the status is.
        updateFooterText()
    }

    override fun onInfo(message: String?) {}

    override fun onWarning(message: String?) {}

    override fun onSyncStarted() {}

    override fun onSyncError(error: Throwable) {
        // requireContext throws if the fragment is no longer attached when the error arrives.
        ErrorSnackbar.create(requireContext(), error).show()
    }

    override fun hasOwnToolbar(): Boolean {
        return false
    }

    override fun onReload() {
        notifyTicketsChanged()
    }

    override fun onDateChanged() {
        // Schedule the next refresh of the tabs
        scheduleMidnightRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so backend changes are only received while the
        // fragment is started.
        BackendChangeListeners.addBackendChangeListener(this)
    }

    override fun onStop() {
        // pager is lateinit, so reaching here before onCreateView has set it would throw.
        val selected = pager.currentItem
        val adapter = pager.adapter as TicketTabsAdapter?
        if (adapter != null) {
            val type = adapter.tabs[selected]
            // Save active tab
            PreferenceStore.edit2(activity!!).putInt("tickeos_lactab", type.tabIndex).apply()
        }
        BackendChangeListeners.removeBackendChangeListener(this)
        super.onStop()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        viewModel.tickets.observe(viewLifecycleOwner, TicketUpdateObserver(this))
        viewModel.warnings.observe(viewLifecycleOwner, TicketListObserver(this))
    }

    /**
     * The tab is only handled when it differs from the last one, so swiping back to the same page
     * does not track it twice.
     */
    override fun onPageSelected(position: Int) {
        val type = pagerAdapter.tabs[position]

        // If the tab changed
        if (type != selectedTab) {
            selectedTab = type

            val trackingPageView: String
            // Ordinals 0, 1 and 2 map to the valid, credit and history tracking strings. Any other
            // ordinal returns before tracking, the argument update and the footer update, but
            // selectedTab has already been changed.
            when (type.ordinal) {
                0 -> trackingPageView = getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_valid)
                1 -> trackingPageView = getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_credit)
                2 -> trackingPageView = getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_history)
                else -> return
            }

            Tracker.getInstance().trackEvent(trackingPageView)

            // Update arguments
            val args = arguments
            if (args != null) {
                // Written only when arguments already exist. No new bundle is created for a
                // fragment that had none.
                args.putInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB", selectedTab!!.tabIndex)
                arguments = args
            }

            // Update footer text
            updateFooterText()
        }
    }

    /**
     * forced and refresh are passed to LibraryInternal.syncTickets unchanged, and the third flag
     * is always false.
     */
    fun requestSync(forced: Boolean, refresh: Boolean) {
        if (context == null) {
            // Called before attach, so there is no context
            return
        }
        // Start the actual ticket sync
        LibraryInternal.syncTickets(activity, forced, false, refresh)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.tickeos_ticketlist_login_register) { // Login
            Tracker.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_login))
            // Backends without native login use the connect login
            val backend = AppConfig.getCurrentBackend()
            // A backend without native login but with connect goes straight to the connect login,
            // and nothing else in this branch runs.
            if (!backend.hasNativeLogin() && backend.hasConnect()) {
                navigator.current().startConnectLogin(this)
                return
            }

            val bundle = Bundle()
            // The login type is posted to the parent fragment manager under the request key before
            // LoginFragment is shown.
            bundle.putString("LOGIN_TYPE_BUNDLE_KEY", LoginType.LOGIN.name)
            parentFragmentManager.m0(bundle, "LOGIN_TYPE_REQUEST_KEY")

            navigator.current().showFragment(LoginFragment(), null, true, "LoginFragment")
        } else if (id == R.id.tickeos_ticketlist_login_change_backend) {
            TickeosLibrary.applyActivityTheme(context)
            throw NullPointerException()
        } else if (id == R.id.tickeos_ticketlist_voucher_button) {
            val voucherFragment: BaseTickeosFragment = ProductVoucherFragment()
            val args = voucherFragment.getOrCreateArguments()
            // The voucher screen receives the origin "direct" through its own arguments.
            args.putString("origin", "direct")
            navigator.current().showFragment(voucherFragment, null, true, "ProductFragment")
        }
    }

    /**
     * The purchase row is chosen per backend. Example: no dashboard, product list hidden and no
     * list path gives the global PurchaseStartListener, while no dashboard, a visible list and no
     * path hides the button.
     */
    override fun updatePurchaseButton() {
        purchaseActions().setTitle(R.string.eos_ms_headline_purchases)

        val backend = AppConfig.getCurrentBackend()
        // The && binds tighter than ||, so a dashboard always hides the button, and otherwise it
        // is hidden only when the product list is visible and has no path.
        if (backend.hasDashboard() || !backend.isProductListHidden() && !backend.hasProductListPath()) {
            // No purchase option available
            purchaseActions().purchaseButton.setOnClickListener(null)
            purchaseActions().purchaseButton.visibility = View.GONE
        } else {
            if (backend.hasProductListPath()) {
                // Path-specific products
                purchaseActions().showActions()
                purchaseActions().setPrimaryAction(getString(R.string.eos_ms_button_buy_start), ProductListBuyListener(this, backend))
            } else {
                // Global products
                purchaseActions().showActions()
                purchaseActions().setPrimaryAction(getString(R.string.eos_ms_button_buy_start), PurchaseStartListener(this))
            }
        }

        val journeyPlannerIntent = LibraryInternal.getJourneyPlannerIntent()
        // The journey planner buttons appear only when the backend allows it and an intent exists.
        // Both buttons share one listener, and only one of them is visible at a time.
        if (AppConfig.getCurrentBackend().hasJumpToJourneyPlannerOnPurchaseList() && journeyPlannerIntent != null) {
            purchaseActions().showActions()
            val actions = purchaseActions()
            val journeyPlannerListener = JourneyPlannerClickListener(this)
            actions.journeyPlannerButton.setOnClickListener(journeyPlannerListener)
            actions.journeyPlannerFallbackButton.setOnClickListener(journeyPlannerListener)
            // Don't show both
            if (AppConfig.getCurrentBackend().isProductListHidden()) {
                purchaseActions().journeyPlannerButton.visibility = View.GONE
                purchaseActions().journeyPlannerFallbackButton.visibility = View.VISIBLE
            } else {
                purchaseActions().journeyPlannerButton.visibility = View.VISIBLE
                purchaseActions().journeyPlannerFallbackButton.visibility = View.GONE
            }
        } else {
            purchaseActions().journeyPlannerButton.visibility = View.GONE
            purchaseActions().journeyPlannerFallbackButton.visibility = View.GONE
        }
    }

    /**
     * Schedules a refresh of the tabs for the next day or for the earliest refresh time of a page.
     */
    fun scheduleMidnightRefresh() {
        // Cancelling first means a repeated call replaces the pending refresh instead of adding
        // another.
        refreshTimer?.cancel()
        refreshTimer = Timer()

        // The start value is the current system time plus one day, not rounded to midnight. Note
        // that it uses the system calendar while the check below uses the injected clock.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        var timestamp = calendar.timeInMillis
        var predictTimestamp: Long

        // Search for earlier refresh times
        for (page in tabPages) {
            // A value of -1 means the page has no refresh time and is ignored. Example: pages
            // returning -1 and now+3h give a refresh in three hours.
            predictTimestamp = page.nextRefreshMillis()
            if (predictTimestamp != -1L && predictTimestamp < timestamp) {
                timestamp = predictTimestamp
            }
        }

        val refreshTime = Date(timestamp)

        // Schedule refresh
        val now = Date(clock.currentTimeMillis())
        // If the earliest time is not after the clock's now, nothing is scheduled, and the new
        // timer stays empty until the next call.
        if (refreshTime.after(now)) {
            // The delay is measured against the injected clock, as the check above is.
            val diff = refreshTime.time - clock.currentTimeMillis()
            refreshTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    // Skip when no activity is attached
                    if (activity == null) {
                        return
                    }

                    activity!!.runOnUiThread(RefreshRunnable(this))
                }
            }, diff)
        }
    }

    fun notifyTicketsChanged() {
        for (page in tabPages) {
        }
    }

    override fun onTextChanged(text: String) {
        DeviceUtils.performHaptic(view)
    }

    /**
     * Pages are notified first, then a download is attempted, and then the footer reflects the
     * current state.
     */
    override fun reloadAll() {
        notifyTicketsChanged()
        // Start a ticket download unless a sync is running
        startTicketDownloadIfIdle()
        // Update footer text
        updateFooterText()
    }

    /**
     * Returns at once without an activity, because WorkManager and the main executor both need
     * one.
     */
    fun startTicketDownloadIfIdle() {
        if (activity == null) {
            return
        }
        // Check that the ticket sync isn't already running
        val workManager = WorkManager.getInstance(activity!!)
        val futures = workManager.getWorkInfosByTag(
            TicketSyncWorker::class.java.name
        )
        // The result is handled on the main thread once WorkManager answers. A single RUNNING sync
        // worker is enough to skip the download.
        futures.addListener(Runnable {
            if (activity == null) {
                return@Runnable
            }
            var idle = true
            // The listener runs only after the future has completed, so get does not block the
            // main thread here.
            for (info in futures.get()) {
                if (info.state == WorkInfo.State.RUNNING) {
                    idle = false
                    break
                }
            }
            if (idle) {
                ThreadCheck.assertMainThread()
                // The download is enqueued with an empty list of ticket ids.
                val ticketIds = ArrayList<Long>()
                ThreadCheck.assertMainThread()
                TicketDownloadWorker.enqueue(activity!!, ticketIds)
            }
        }, ContextCompat.getMainExecutor(activity!!))
    }

    fun updateFooterText() {
        if (tabPages.isNotEmpty()) {
            for (page in tabPages) {
                // Only update the currently selected tab's footer
                if (page.tabId !== selectedTab) {
                    continue
                }
                // Get the page's header text and the time of the last ticket sync
                val rotationText = page.headerText() + "\n"
                val backendContext = page.activity!!.applicationContext
                val timestamp = PreferenceStore.getLong2(backendContext, PreferenceKey.LAST_TICKET_SYNC, -1L)
                // Treats the stored value as an elapsed-realtime reading and converts it to wall
                // time. Example: stored 5,000,000, elapsedRealtime 8,000,000, so the result is the
                // current time minus 3,000 seconds.
                val now = System.currentTimeMillis() + timestamp - SystemClock.elapsedRealtime()

                // Show the time of the last sync if there was one
                val finalText: String
                // The "never" text is used when no sync time was stored (the -1 default) or when
                // the converted time is not positive.
                if (timestamp != -1L && now > 0) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = now
                    // The same calendar fills all four specifiers, producing day.month.year
                    // followed by hours:minutes.
                    finalText = (rotationText + page.activity!!.getString(R.string.eos_ms_tickeos_ticket_list_updated_at, String.format(Locale.getDefault(), "%td.%tm.%tY %tR", calendar, calendar, calendar, calendar)))
                } else {
                    finalText = "$rotationText${page.activity!!.getString(R.string.eos_ms_tickeos_ticket_list_updated_never)}"
                }
                // Set footer text
                footerText.text = finalText
            }
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

        init {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMANY)
        }
    }
}
