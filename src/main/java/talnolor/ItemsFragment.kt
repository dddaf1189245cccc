/*
 * Drives a shop dashboard screen. onCreateView inflates the layout and hides most panels. onResume
 * then reveals panels based on backend configuration, and onViewCreated binds them to the view
 * model's LiveData streams. onAttach calls inject before onCreate builds the view model and starts
 * a ticket sync and a manifest sync. Listeners added to LibraryInternal in onAttach and onStart
 * are removed in the matching onDetach and onStop. Ticket-transfer callbacks open and close a
 * progress dialog kept in progressDialog2. showProducts rebuilds the product list from categories
 * and products unless the backend uses web view products.
 */
package talnolor

import de.talnolor.utils.PriceFormatter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.services.sync.tickets.TicketDownloadWorker
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiEmptyCard
import eos.uptrade.ui_components.EosUiListItem
import eos.uptrade.ui_components.EosUiMessageBox
import eos.uptrade.ui_components.EosUiTicket
import java.util.ArrayList

class ItemsFragment : NavigationBaseFragment(), TicketListListener, ReloadListener, NetworkListener, LoginStateListener,
    SwipeRefreshLayout.OnRefreshListener, DashboardListener, Logger6, View.OnClickListener {
    /**
     * Assigned in onCreateView, like the other lateinit views. Reading one before that throws
     * UninitializedPropertyAccessException, which is why some callers check isInitialized first.
     */
    lateinit var notLoggedInBox: EosUiMessageBox
    lateinit var ticketView: EosUiTicket
    lateinit var ticket: EosUiTicket
    lateinit var ticketListButton: EosUiButton
    lateinit var creditsPanel: LinearLayout
    lateinit var creditsHeadline: TextView
    lateinit var topSellerPanel: LinearLayout
    lateinit var topSellerHeadline: TextView
    lateinit var allProductsPanel: LinearLayout
    lateinit var emptyProductList: EosUiMessageBox
    lateinit var favouritesPanel: EosUiListItem
    lateinit var screenNavigationPanel: LinearLayout
    lateinit var voucherButton: EosUiButton
    lateinit var journeyPlannerButton: EosUiButton
    lateinit var scrollView: ScrollView
    var products: List<TagInterface>? = null
    lateinit var webviewProductsButton: EosUiListItem
    lateinit var emptyCard: EosUiEmptyCard
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Read only by requestTicketSync, where either this flag or accountManager reporting a login
     * lets a sync run.
     */
    var loggedIn = false
    /**
     * Has no assignment in this class, so the inject call in onAttach must fill it before onCreate
     * reads it.
     */
    lateinit var viewModelFactory2: ViewModelFactory6
    lateinit var accountManager: MobileShopSession
    lateinit var viewModel2: ShopDashboardViewModel
    /**
     * Kept so that onTicketTransferFinished and onStop can dismiss the dialog from
     * onTicketTransferStarted. It stays null until the first transfer starts while the fragment is
     * resumed.
     */
    var progressDialog2: AlertDialog? = null

    override fun onNetworkConnected() {

    }

    override fun onTicketTransferStarted() {
        // A transfer that starts while the fragment is not resumed gets no dialog.
        if (isResumed) {
            val context = requireContext()
            val message = this.getString(R.string.eos_ms_tickeos_dialog_transfer_ticket_running_message)
            // Not cancelable, so the user cannot close it. It stays open until
            // onTicketTransferFinished or onStop dismisses it.
            val dialog = MaterialAlertDialogBuilder(context).setCancelable(false)
            val progressView = LayoutInflater.from(context).inflate(R.layout.eos_ms_dialog_progress, null)
            dialog.setView(progressView)
            (progressView.findViewById(R.id.eos_ms_dialog_progress_text) as TextView).text = message
            progressDialog2 = dialog.create()
            progressDialog2!!.show()
        }
    }

    override fun getScreenName(): String {
        return "inline_dashboard"
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and thus before onCreate, which needs
        // viewModelFactory2. requestTicketSync also needs accountManager.
        ServiceLocator.getService(context).inject(this)
        // Registered only when auto-sync is on. onDetach removes it under the same check, so
        // registration and removal stay paired.
        if (AppConfig.getCurrentBackend().isAutoSyncEnabled()) {
            LibraryInternal.registerListenerD(this)
        }
        super.onAttach(context)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Scoped to this fragment's ViewModelStore, so the same view model is returned across
        // configuration changes.
        viewModel2 =
            ViewModelProvider(this, viewModelFactory2)[ShopDashboardViewModel::class]
        // Initial load without forcing. requestTicketSync drops it when no user is logged in.
        requestTicketSync(true, false)
        LibraryInternal.syncManifest(this.activity, false, true)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        val view = layoutInflater.inflate(R.layout.eos_ms_fragment_dashboard, viewGroup, false)
        this.notLoggedInBox = view.findViewById(R.id.dashboard_not_logged_in_state) as EosUiMessageBox
        // The left button switches the bottom tab group to page index 2. Outside MainActivity the
        // click does nothing.
        this.notLoggedInBox.setOnClickListenerButtonLeft(
            View.OnClickListener { _ ->
                (activity as? MainActivity)?.let {
                    it.bottomTabGroup.selectPage(2, true)
                    return@OnClickListener
                }
            })
        this.ticket = view.findViewById(R.id.ticket) as EosUiTicket
        this.ticketView = view.findViewById(R.id.xixoTicket) as EosUiTicket
        this.emptyCard = view.findViewById(R.id.tickeos_no_valid_ticket_placeholder) as EosUiEmptyCard
        this.ticketListButton = view.findViewById(R.id.tickeos_show_ticketlist) as EosUiButton
        // Panels start GONE here. showProducts later reveals allProductsPanel, and onResume
        // reveals the voucher, journey planner and web view buttons.
        this.ticketListButton.visibility = View.GONE
        this.creditsPanel = view.findViewById(R.id.credits_panel) as LinearLayout
        this.creditsPanel.visibility = View.GONE
        this.creditsHeadline = view.findViewById(R.id.credits_headline) as TextView
        this.creditsHeadline.visibility = View.GONE
        this.topSellerPanel = view.findViewById(R.id.personal_top_seller_panel) as LinearLayout
        this.topSellerPanel.visibility = View.GONE
        this.topSellerHeadline = view.findViewById(R.id.top_seller_headline) as TextView
        this.topSellerHeadline.visibility = View.GONE
        this.allProductsPanel = view.findViewById(R.id.all_products_panel) as LinearLayout
        this.allProductsPanel.visibility = View.GONE
        val tickeosHistoryContainerStub = view.findViewById<EosUiButton>(R.id.history_button)
        tickeosHistoryContainerStub.text = getString(R.string.eos_ms_tickeos_dashboard_show_expired_tickets)
        tickeosHistoryContainerStub.setOnClickListener(this)
        this.emptyProductList = view.findViewById(R.id.empty_product_list) as EosUiMessageBox
        // Builds the text "headline: text" for the empty-products message box.
        val string = SpannableString(
            this.getString(R.string.eos_ms_tickeos_dashboard_no_products_headline) + ": " + this.getString(
                R.string.eos_ms_tickeos_dashboard_no_products_text
            )
        )
        // Bolds the headline plus the colon. For a 10-character headline the span runs from 0 to
        // 11 (end exclusive), which covers indices 0–9 and the colon at index 10.
        string.setSpan(
            StyleSpan(0x1),
            0x0,
            this.getString(R.string.eos_ms_tickeos_dashboard_no_products_headline).length + 0x1,
            0x11
        )
        val emptyProductListText = this.emptyProductList.findViewById(R.id.eos_ui_messagebox_text) as TextView
        emptyProductListText.text = string

        this.emptyProductList.visibility = View.GONE
        webviewProductsButton = view.findViewById(R.id.webview_products_button) as EosUiListItem
        webviewProductsButton.setOnClickListener(this)
        this.screenNavigationPanel = view.findViewById(R.id.screenNavigationPanel) as LinearLayout
        screenNavigationPanel.visibility = View.GONE
        view.findViewById<EosUiListItem>(R.id.xixo_panel).visibility = View.GONE
        view.findViewById<EosUiListItem>(R.id.xixo_bestprice_panel).visibility = View.GONE
        this.favouritesPanel = view.findViewById(R.id.favourites_panel) as EosUiListItem
        this.favouritesPanel.visibility = View.GONE
        this.voucherButton = view.findViewById(R.id.tickeos_dashboard_voucher_button) as EosUiButton
        this.voucherButton.visibility = View.GONE
        this.journeyPlannerButton = view.findViewById(R.id.tickeos_dashboard_journey_planner_button) as EosUiButton
        this.journeyPlannerButton.visibility = View.GONE
        this.swipeRefresh = view.findViewById(R.id.dashboard_pull_to_refresh_layout) as SwipeRefreshLayout
        swipeRefresh.setOnRefreshListener(this)
        // The theme-resolved colour set further down replaces this one whenever context is
        // non-null.
        this.swipeRefresh.setColorSchemeColors(EosViewUtils.resolveColor(R.attr.eosUiColorPrimary, context))
        this.scrollView = view.findViewById(R.id.dashboard_scrollview) as ScrollView
        val linkJourneyPlanner = view.findViewById<CardView>(R.id.dashboard_link_panel)
        // Only ever made visible here. With the flag off, the panel keeps whatever visibility the
        // layout gives it.
        if (AppConfig.getCurrentBackend().showDashboardLink()) {
            linkJourneyPlanner.visibility = View.VISIBLE
            linkJourneyPlanner.setOnClickListener(DashboardLinkClickListener(this))
        }
        context?.let {
            val value = TypedValue()
            it.theme.resolveAttribute(R.attr.eosUiColorPrimary, value, true)
            this.swipeRefresh.setColorSchemeColors(value.data)
        }
        return view
    }

    override fun setupActionBar() {
        actionBarHelper().setTitle(R.string.eos_ms_headline_dashboard)
        // Matches showsBackButton returning false.
        actionBarHelper().hideBackButton()
        actionBarHelper().apply()
    }

    override fun onReloadFailed(status: HttpResponseStatus?) {
    }

    override fun onDetach() {
        // Same condition as in onAttach, so the listener is removed only when it was added.
        if (AppConfig.getCurrentBackend().isAutoSyncEnabled()) {
            LibraryGuard.check()
            LibraryInternal.listenersD.remove(this)
        }
        super.onDetach()
    }

    override fun openProduct(productFragment: ProductFragment) {
        XIXOCore.getInstance().pushFragment(productFragment, null, true, "ProductFragment")
    }

    override fun openReceipt(cce: ReceiptFragment) {
        openFragment(cce, "ReceiptFragment")
    }

    override fun onRefresh() {
        // Pull-to-refresh forces the sync (it is not an initial load) and also syncs the manifest
        // again.
        requestTicketSync(false, true)
        LibraryInternal.syncManifest(this.activity, false, true)
    }

    override fun onResume() {
        super.onResume()
        // These buttons are only switched to VISIBLE, never back to GONE, so once shown they stay
        // shown for this view.
        if (AppConfig.getCurrentBackend().isVoucherEnabled()) {
            this.voucherButton.visibility = View.VISIBLE
            this.voucherButton.setOnClickListener(VoucherClickListener(this))
        }

        val simpleTicketingIntent = LibraryInternal.getJourneyPlannerIntent()
        // The button appears only when the backend flag is set and the journey planner intent is
        // non-null.
        if (AppConfig.getCurrentBackend().isJourneyPlannerEnabled() && simpleTicketingIntent != null) {
            this.journeyPlannerButton.visibility = View.VISIBLE
            this.journeyPlannerButton.setOnClickListener(JourneyPlannerClickListener(this))
        }
        if (AppConfig.getCurrentBackend().useWebViewProducts()) {
            this.webviewProductsButton.visibility = View.VISIBLE
        }
        Tracker.getInstance().trackScreen(context as Activity?, this.getString(R.string.eos_ms_tickeos_tracking_view_dashboard))
        // Scrolls back to the top on every resume. The check skips this if onCreateView never ran.
        if (this::scrollView.isInitialized) {
            scrollView.smoothScrollTo(0, 0)
            scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    override fun onStart() {
        super.onStart()
        // The three LibraryInternal lists added to here are removed from in onStop, so their
        // callbacks arrive only while the fragment is started.
        LibraryGuard.check()
        LibraryInternal.listenersE.add(this)
        LibraryInternal.registerListenerF(this)
        LibraryGuard.check()
        LibraryInternal.listenersC.add(this)
        viewModel2.registerCallback(this)
    }

    override fun onTicketTransferFinished(message: String?, errorMessage: String?) {
        // Only acts while resumed. The error takes precedence: with both strings set only the
        // error dialog appears, and with both null only the progress dialog is dismissed.
        if (isResumed) {
            if (progressDialog2?.isShowing == true) {
                progressDialog2!!.dismiss()
            }
            if (errorMessage != null) {
                Dialogs.createErrorDialog(
                    requireContext(), errorMessage
                ).show()
            } else if (message != null) {
                val transferResultDialog = MessageDialogs.create(
                    requireContext(),
                    message
                )
                transferResultDialog.setTitle(R.string.eos_ms_tickeos_dialog_transfer_ticket_result_title)
                transferResultDialog.show()
            }
        }
    }

    override fun onTicketRequested(ticketId: String) {
        viewModel2.requestTicket(ticketId)
    }

    override fun onTicketUpdated(ticketId: String) {
        viewModel2.updateTicket(ticketId)
    }

    override fun onPurchaseCompleted(purchaseId: String?) {
        // Without a purchaseId only the view model call is skipped. The purchase feedback is still
        // shown.
        if (purchaseId != null) {
            viewModel2.completePurchase(purchaseId)
        }
        PurchaseFeedback.show(context)
    }

    override fun onTicketsChanged() {
        downloadTicketsIfNoSyncRunning()
    }

    override fun onStop() {
        // Dismisses a dialog that is still open, because onTicketTransferFinished does this only
        // while the fragment is resumed.
        if (progressDialog2?.isShowing == true) {
            progressDialog2!!.dismiss()
        }
        LibraryGuard.check()
        LibraryInternal.listenersE.remove(this)
        LibraryGuard.check()
        LibraryInternal.listenersF.remove(this)
        LibraryGuard.check()
        LibraryInternal.listenersC.remove(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider follows the view lifecycle and is active only while the view is at
        // least STARTED.
        requireActivity().addMenuProvider(DashboardMenuProvider(), viewLifecycleOwner, Lifecycle.State.STARTED)
        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again for the next view.
        viewModel2.ticket.observe(viewLifecycleOwner, TicketObserver(this, 0))
        viewModel2.events.observe(viewLifecycleOwner, EventObserver())
        viewModel2.xixoTicket.observe(viewLifecycleOwner, XixoTicketObserver(0, this))
        viewModel2.credits.observe(viewLifecycleOwner, CreditsObserver(0, this))
        // Top sellers are observed only when the extended dashboard is enabled. Otherwise their
        // panel stays GONE.
        if (AppConfig.getCurrentBackend().isExtendedDashboardEnabled()) {
            viewModel2.topSellers.observe(viewLifecycleOwner, TopSellerObserver(this))
        }
        viewModel2.products.observe(viewLifecycleOwner, ProductsObserver(this))
        viewModel2.favourites.observe(viewLifecycleOwner, FavouritesObserver(this))
        viewModel2.navigationPanel.observe(viewLifecycleOwner, NavigationPanelObserver(this))
        viewModel2.ticketCount.observe(viewLifecycleOwner, TicketCountObserver(this))
        viewModel2.loginState.observe(viewLifecycleOwner, LoginStateObserver(this, 0))
        viewModel2.errors.observe(viewLifecycleOwner, ErrorObserver(this))
    }

    override fun onReloadFinished() {

    }

    override fun onReloadStarted() {

    }

    override fun onClick(view: View) {
        // Both ids are checked separately. A view matching neither does nothing.
        if (view.id == R.id.history_button) {
            Tracker.getInstance().trackEvent(getString(R.string.eos_ms_tickeos_tracking_dashboard_button_expired))
            TickeosLibrary.f(activity, TicketListMode.EXPIRED)
        }
        if (view.id == R.id.webview_products_button) {
            val browserPurchaseFragment =
                TicketLogoutFragment(
                    AppConfig.getCurrentBackend().getProductsUrl(context), getString(R.string.eos_ms_headline_product)
                )
            // Request code 7777 is passed as the target request code for the pushed fragment.
            browserPurchaseFragment.setTargetFragment(this, 7777)
            XIXOCore.getInstance().pushFragment(browserPurchaseFragment, null, true, "BrowserPurchaseFragment")
        }
    }

    override fun onProductsUnavailable() {
        // Shows the empty box and then passes an empty list. Without web view products,
        // showProducts shows the box again (count 0). With web view products, it hides the box
        // again.
        if (this::emptyProductList.isInitialized) {
            this.emptyProductList.visibility = View.VISIBLE
        }
        showProducts(ArrayList())
    }

    override fun onLoginStateChanged(isLoggedIn: Boolean, byUser: Boolean) {
        // Only logins trigger a sync, and only with auto-sync on. Logouts and the byUser flag are
        // ignored.
        if (isLoggedIn && AppConfig.getCurrentBackend().isAutoSyncEnabled()) {
            this.requestTicketSync(false, true)
        }
    }

    fun requestTicketSync(initialLoad: Boolean, forceRefresh: Boolean) {
        // Reads as context == null || (!loggedIn && !accountManager.isLoggedIn()). For example,
        // loggedIn false with accountManager reporting true still lets the sync run.
        if (context == null || !this.loggedIn && !this.accountManager.isLoggedIn()) {
            return
        }
        LibraryInternal.syncTickets(activity, initialLoad, false, forceRefresh)
    }

    fun downloadTicketsIfNoSyncRunning() {
        // Does nothing while the fragment has no activity.
        if (activity != null) {

            val context: Context = activity as Context
            val workScheduler = WorkScheduler.getInstance(context)
            val name = TicketSyncWorker::class.java.name
            // a running ticket sync already covers the download
            for (workStatus in workScheduler.workInfosFor(name).future.get()) {
                if (workStatus.state == WorkStatus.State.RUNNING) {
                    return
                }
            }
            LibraryGuard.check()
            // An empty list is passed to the call below.
            val ticketsList = ArrayList<ScopedTicketsList?>()
            LibraryGuard.check()
            TicketDownloadWorker.a.a(activity, ticketsList)
        }
    }

    /**
     * Does nothing without an activity. In web view product mode the list is never built here and
     * only the empty box is hidden.
     */
    fun showProducts(list: List<TagInterface>) {
        if (activity != null) {

            if (AppConfig.getCurrentBackend().useWebViewProducts()) {
                if (this::emptyProductList.isInitialized) {
                    emptyProductList.visibility = View.GONE
                }
            } else {
                if (context != null) {
                    val context: Context = context as Context
                    val count: Int = list.size
                    // With no items the empty box appears, but allProductsPanel keeps its previous
                    // visibility and children.
                    if (count == 0) {
                        emptyProductList.visibility = View.VISIBLE
                    } else {
                        this.allProductsPanel.visibility = View.VISIBLE
                        emptyProductList.visibility = View.GONE
                        // Cleared before refilling, so each call replaces the list instead of
                        // appending to it.
                        allProductsPanel.removeAllViews()
                        // Only CategoryItemList and ProductHolder entries produce rows. Any other
                        // TagInterface is skipped.
                        list.forEach {
                            if (it is CategoryItemList) {
                                val currentCategory = it.getCategory()
                                val listNavItem = EosUiListItem(context, null, R.attr.eosUiListItemIconImageStyle)
                                // A generated id keeps each dynamically added row's id distinct
                                // from the others.
                                listNavItem.id = View.generateViewId()
                                listNavItem.leftIconView?.setIconDrawableRes(R.drawable.eos_ui_ic_ticket)
                                // A category row gets a subtitle only when its description is
                                // non-null and non-empty.
                                if (currentCategory.getDescription() != null && !currentCategory.getDescription().isEmpty()) {
                                    listNavItem.setSubtitleText(currentCategory.getDescription())
                                }
                                listNavItem.setHeadlineText(currentCategory.getName())
                                listNavItem.setOnClickListener(CategoryClickListener(this, currentCategory))
                                allProductsPanel.addView(listNavItem)
                            } else if (it is ProductHolder) {
                                val actionHolder = it
                                val currentAction = actionHolder.getProduct()
                                val listNavItem = EosUiListItem(context, null, R.attr.eosUiListItemIconLabelStyle)
                                listNavItem.id = View.generateViewId()
                                listNavItem.leftIconView?.setIconDrawableRes(R.drawable.eos_ui_ic_ticket)
                                listNavItem.setHeadlineText(currentAction.getName())
                                // Subtitle priority: a non-empty HTML description is rendered as
                                // HTML, otherwise a non-empty plain description is used, otherwise
                                // an empty string.
                                val subtitleText: CharSequence = if (currentAction.getHtmlDescription() != null && !currentAction.getHtmlDescription().isEmpty()) {
                                    Html.fromHtml(currentAction.getHtmlDescription(), 0)
                                } else if (currentAction.getDescription() != null && !currentAction.getDescription().isEmpty()) {
                                    currentAction.getDescription()
                                } else {
                                    ""
                                }
                                listNavItem.setSubtitleText(subtitleText)
                                // The label is the starting-price string followed directly by the
                                // formatted price, with no separator added. It needs the backend
                                // flag plus a non-null price and currency.
                                if (AppConfig.getCurrentBackend()
                                        .showStartingPrices() && currentAction.getPrice() != null && currentAction.getCurrency() != null
                                ) {
                                    val price: String =
                                        PriceFormatter.format(currentAction.getPrice(), currentAction.getCurrency())
                                    listNavItem.setLabel(getString(R.string.eos_ms_tickeos_product_price_starting) + price)
                                }
                                listNavItem.setOnClickListener(ProductClickListener(this, actionHolder))
                                allProductsPanel.addView(listNavItem)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onNetworkDisconnected() {

    }

    override fun openExternalProduct(fragment: ExternalProductFragment) {
        XIXOCore.getInstance().pushFragment(fragment, null, true, "ExternalProductFragment")
    }

    override fun showsBackButton(): Boolean {
        // Matches the hideBackButton call in setupActionBar.
        return false
    }
}
