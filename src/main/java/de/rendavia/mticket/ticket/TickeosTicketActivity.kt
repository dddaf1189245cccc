/*
 * Shows a single ticket screen. onCreate injects the lateinit use cases, reads a ticket data
 * string from the intent extras and builds the presenter that loads it. Every other callback reads
 * state through that presenter. Clicks either activate the ticket, by setting its validity window
 * and saving it in a coroutine, or toggle screen brightness. The options menu can open the receipt
 * or buy-again screen. An expiry timer on the main looper is scheduled when the window gains focus
 * and cancelled when it loses focus, while onStart refreshes the ticket if the reminder time
 * passed in the meantime.
 */
package de.rendavia.mticket.ticket

import androidx.core.view.WindowCompat
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView

import de.rendavia.mticket.LaunchArguments
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.ticket.header.TicketHeaderView
import de.rendavia.mticket.ticket.pager.TicketBarcodeRenderer
import de.rendavia.mticket.ticket.pager.TicketPager
import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiButton

import talnolor.AppConfig
import talnolor.CoDispatchers
import talnolor.ComposeBaseActivity
import talnolor.CoroutineLauncher
import talnolor.CoroutineScopeFactory
import talnolor.Dialogs
import talnolor.EosViewUtils
import talnolor.ErrorMessage
import talnolor.Finishable
import talnolor.LibraryInternal
import talnolor.ProductFragment
import talnolor.ProviderUtils
import talnolor.ReceiptFragment
import talnolor.ResourceMessage
import talnolor.SetupMetaCoroutine
import talnolor.SetupTicketSecurityProviderUseCase
import talnolor.Ticket
import talnolor.TicketDialogClickListener
import talnolor.TicketMetaRepositoryWrapper
import talnolor.TicketRepository
import talnolor.TicketState
import talnolor.TicketTemplate
import talnolor.TicketUseCase
import talnolor.TickeosTicketPresenter
import talnolor.ServiceLocator

import java.util.Date

open class TickeosTicketActivity : ComposeBaseActivity(), View.OnClickListener, Finishable {

    @JvmField
    var headerView: ViewGroup? = null
    @JvmField
    var pager: TicketPager? = null
    @JvmField
    var footerView: ViewGroup? = null
    @JvmField
    var activationButton: EosUiButton? = null
    @JvmField
    var progressView: ViewGroup? = null
    @JvmField
    var contentView: ViewGroup? = null
    /**
     * Created on the main looper the first time an expiry check is scheduled, and set back to null
     * when focus is lost so the next schedule makes a new one.
     */
    @JvmField
    var handler: Handler? = null
    /**
     * Replaced on every scheduling, so removeCallbacks only cancels the most recently posted task.
     */
    @JvmField
    var expiryCheckTask: Runnable? = null
    /**
     * Expiry date plus 500 ms, set by scheduleExpiryCheck and compared with the service clock in
     * onStart.
     */
    @JvmField
    var reminderTime: Date? = null

    /**
     * Assigned only in onCreate when ticket data is present. Otherwise onCreate throws, so the
     * later callbacks read it without a check.
     */
    lateinit var ticketPresenter: TickeosTicketPresenter

    // injected by the service component in onCreate
    lateinit var ticketUseCase: TicketUseCase
    lateinit var setupSecurityProviderUseCase: SetupTicketSecurityProviderUseCase
    lateinit var coDispatcher: CoDispatchers
    lateinit var barcodeRenderer: TicketBarcodeRenderer

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the presenter is built below, because the presenter takes the
        // injected use cases and dispatchers.
        LibraryInternal.initialize(this)
        val serviceProvider = ServiceLocator.getService(applicationContext)
        serviceProvider.inject(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The theme is set before super.onCreate so that it applies to the views created there.
        setTheme(EosViewUtils.getThemeResId(this))

        super.onCreate(savedInstanceState)

        // Fixed to portrait. The SuppressLint annotation above silences the lint warning about
        // locking orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val bundle = intent.extras
        if (bundle != null) {
            // ticket key, else the bestprice-ticket key: bestprice tickets use the same presenter,
            // built from the bestprice data
            val ticketData = bundle.getString(KEY_TICKET_DATA) ?: bundle.getString(KEY_BESTPRICE_TICKET_DATA)
            if (ticketData != null) {
                val ticketPresenter = TickeosTicketPresenter(
                    this,
                    applicationContext,
                    ticketData,
                    TicketRepository(this),
                    TicketMetaRepositoryWrapper(this),
                    ticketUseCase,
                    setupSecurityProviderUseCase,
                    coDispatcher,
                    ProviderUtils.getScope(this)
                ).also {
                    this.ticketPresenter = it
                }
                // Loads the ticket by the presenter's ticketId and passes the presenter itself as
                // the second argument.
                ticketPresenter.ticketLoader.load(ticketPresenter.ticketId, ticketPresenter)
                // Returning here skips the exception, which is reached only when there are no
                // extras or neither key holds a string.
                return
            }
        }
        throw RuntimeException("No ticket_id found. You have to provide this argument here.")
    }

    @Override
    override fun onClick(view: View) {
        if (R.id.btn_activation == view.id) {
            val presenter = ticketPresenter
            // The button shows loading before the ticket is checked.
            presenter.view.activationButton?.setLoading(true)
            val activationService = ServiceLocator.getService(presenter.context).getTicketActivationService()
            val meta = presenter.meta
            val activationDate = presenter.timeSetup.currentDate()
            // Only activatable tickets that are not yet activated get a validity window.
            if (meta != null && meta.isActivatable() && !meta.isActivated()) {
                val time = activationDate.time
                // Seconds are turned into milliseconds and added to the activation time. With a
                // duration of 3600 s, the ticket is valid until the activation time plus 3,600,000
                // ms.
                val validUntilMillis = meta.getActivationInfo().getValidity().getDurationSeconds() * 1000 + time
                var validUntil = Date(validUntilMillis)
                // If a maximum return-trip end exists and falls earlier than the computed end, it
                // caps the validity.
                if (meta.getMaxReturnTripValidityEnd() != null && validUntil.after(meta.getMaxReturnTripValidityEnd())) {
                    validUntil = meta.getMaxReturnTripValidityEnd()
                }
                // The in-memory meta is changed first. SetupMetaCoroutine then persists it in a
                // new scope on the repository's io dispatcher.
                meta.setValidFrom(activationDate)
                meta.setValidUntil(validUntil)
                val ticketRepository = TicketRepository(activationService.context)
                CoroutineLauncher.launch(
                    CoroutineScopeFactory.create(ticketRepository.getCoDispatcher().io),
                    null,
                    null,
                    SetupMetaCoroutine(ticketRepository, meta, presenter, null),
                    3
                )
            }
        }

        // Checked on its own and not as an else, so a view is tested against both branches.
        if (view is WebView) {
            // toggles between full brightness and the system default
            val attributes = window.attributes
            // A negative brightness means the system default. Any positive value switches back to
            // the default, while 0 or a negative value switches to full brightness 1.
            if (attributes.screenBrightness > 0) {
                attributes.screenBrightness = -1f
            } else {
                attributes.screenBrightness = 1f
            }
            window.attributes = attributes
        }
    }

    @Override
    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Buy-again needs the backend flag, a loaded ticket that is not cancelled, and a buy-again
        // action.
        val purchaseEnabled = if (AppConfig.getCurrentBackend().isBuyAgainEnabled()) {
            val meta = ticketPresenter.meta
            meta != null && !meta.isCancelled() && ticketPresenter.meta!!.getBuyAgainAction() != null
        } else {
            false
        }
        val receiptEnabled = if (AppConfig.getCurrentBackend().isRequestReceiptEnabled()) {
            val meta = ticketPresenter.meta
            meta != null && !meta.isCancelled() && ticketPresenter.meta?.getReceipt() != null
        } else {
            false
        }
        // Returning false keeps the menu from being shown when neither action applies.
        if (!purchaseEnabled && !receiptEnabled) {
            return false
        }

        menuInflater.inflate(R.menu.eos_ms_ticket_actions, menu)

        // findItem returns null if the menu resource has no such item, so each item is only
        // toggled when present.
        val receiptMenuItem: MenuItem? = menu.findItem(R.id.action_request_receipt)
        if (receiptMenuItem != null) {
            receiptMenuItem.setVisible(receiptEnabled)
        }

        val buyAgainMenuItem: MenuItem? = menu.findItem(R.id.action_buy_again)
        if (buyAgainMenuItem != null) {
            buyAgainMenuItem.setVisible(purchaseEnabled)
        }

        return true
    }

    @Override
    final override fun onDestroy() {
        val headerView: ViewGroup? = headerView
        // A TicketHeaderView gets destroy(). Any other header view only has its reference cleared.
        if (headerView is TicketHeaderView) {
            (headerView as TicketHeaderView).destroy()
        } else {
            this.headerView = null
        }
        super.onDestroy()
    }

    @Override
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_request_receipt -> {
                // The ticket id is passed to the receipt screen as the purchase id.
                val currentPurchaseId: String = ticketPresenter.ticketId
                LaunchArguments().apply {
                    getArguments().apply {
                        putString(ReceiptFragment.PURCHASE_ID_KEY, currentPurchaseId)
                    }
                    setLibraryAction(TickeosLibrary.LibraryAction.SHOW_REQUEST_RECEIPT)
                }.createIntent(this).apply {
                    // CLEAR_TOP removes activities above the target if it is already in the task,
                    // and finish() then closes this screen as well.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.also { intent ->
                    startActivity(intent)
                }
                finish()
                return true
            }

            R.id.action_buy_again -> {
                // Without a buy-again action nothing is launched, but the item still counts as
                // handled.
                ticketPresenter.meta?.getBuyAgainAction()?.let { ticketAction ->
                    LaunchArguments().apply {
                        getArguments().apply {
                            putParcelable(ProductFragment.TICKET_ACTION_KEY, ticketAction)
                            putString("origin", "rebuy_ticket")
                        }
                        setLibraryAction(TickeosLibrary.LibraryAction.SHOW_PRODUCT_SCREEN)
                    }.createIntent(this).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }.also { intent ->
                        startActivity(intent)
                    }
                    finish()
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    @Override
    final override fun onPause() {
        super.onPause()
        // Removes the transition animation only while the library is not enabled.
        if (!LibraryInternal.enabled) {
            overridePendingTransition(0, 0)
        }

        // Resets brightness to the system default when the screen is paused, so a full-brightness
        // toggle does not last past this screen.
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        window.attributes = layoutParams
    }

    @Override
    final override fun onResume() {
        super.onResume()

        with(ticketPresenter) {
            // Shows the expired message again on every resume while the ticket counts as
            // display-expired.
            if (meta != null && meta!!.isDisplayExpired(context)) {
                val message: ResourceMessage = ResourceMessage(R.string.eos_ms_ticket_expired)
                view.showErrorDialog(message)
            }
        }
    }

    @Override
    final override fun onStart() {
        super.onStart()
        // Timer callbacks are removed when focus is lost, so onStart refreshes the ticket if the
        // reminder time passed while the screen was in the background.
        if (null != reminderTime && reminderTime!!.before(
                Date(ServiceLocator.getService(applicationContext).clock.currentTimeMillis())
            )
        ) {
            val meta = ticketPresenter.meta
            if (meta != null) {
                val ticketData = ticketPresenter.ticketData
                if (ticketData != null) {
                    ticketPresenter.refreshTicket(meta, ticketData)
                }
            }
        }
    }

    @Override
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // On focus gain the check is scheduled again. On focus loss the pending task is cancelled
        // and the handler dropped.
        if (hasFocus) {
            val ticket = ticketPresenter.meta
            val ticketTemplate = ticketPresenter.ticketTemplate
            if (ticket != null && ticketTemplate != null) {
                scheduleExpiryCheck(ticket, ticketTemplate)
            }
        } else {
            if (handler != null) {
                handler!!.removeCallbacks(expiryCheckTask)
                handler = null
            }
        }
    }

    //region ticket expiry check

    fun scheduleExpiryCheck(ticket: Ticket, ticketTemplate: TicketTemplate) {
        // Nothing is scheduled if the ticket is already display-expired, if its state has no
        // expiry date, or if the reminder time is not in the future.
        if (!ticket.isDisplayExpired(applicationContext)) {
            val ticketState: TicketState =
                ticket.getTicketState(
                    ticketTemplate.getContent().getValidity().getType(),
                    this
                )
            if (ticketState.getExpiryDate() != null) {
                // The reminder falls 500 ms after expiry. For example, with expiry at 10:00:00.000
                // and the clock at 09:59:50.000, the reminder is 10:00:00.500 and the delay is
                // 10,500 ms.
                reminderTime = Date(
                    ticketState.getExpiryDate().getTime() + 500L
                )
                val networkTimeSetup =
                    ServiceLocator.getService(applicationContext).clock
                val timeOffset: Long = reminderTime!!.getTime() - networkTimeSetup.currentTimeMillis()
                if (timeOffset > 0) {
                    if (null == handler) {
                        val mainLooper: Looper = Looper.getMainLooper()
                        handler = Handler(mainLooper)
                    }
                    // When it runs, an expired ticket closes the screen. Otherwise the ticket is
                    // refreshed and the check is scheduled again from a freshly computed ticket
                    // state.
                    expiryCheckTask = object : Runnable {
                        @Override
                        override fun run() {
                            if (ticket.isDisplayExpired(applicationContext)) {
                                if (null != handler) {
                                    handler!!.removeCallbacks(this)
                                }
                                finish()
                            } else {
                                val meta = ticketPresenter.meta
                                if (meta != null) {
                                    val ticketData = ticketPresenter.ticketData
                                    if (ticketData != null) {
                                        ticketPresenter.refreshTicket(meta, ticketData)
                                    }
                                }
                                scheduleExpiryCheck(ticket, ticketTemplate)
                            }
                        }
                    }
                    // Posting to the main-looper handler runs the task on the UI thread, where
                    // finish() and the refresh take place.
                    handler!!.postDelayed(expiryCheckTask, timeOffset)
                }
            }
        }
    }

    //endregion

    fun showErrorDialog(message: ErrorMessage) {
        // The message text is resolved with this activity as context, and the eos_ms_dialog_set
        // button is paired with a TicketDialogClickListener bound to this activity.
        val builder = Dialogs.createBuilder(this, message.getMessage(this))
        builder.a.n = false
        builder.h(R.string.eos_ms_dialog_set, TicketDialogClickListener(this))
        builder.m()
    }

    /**
     * Progress and content are shown alternately, and each view is skipped while it is null.
     */
    fun setProgressVisible(visible: Boolean) {
        if (null != progressView) {
            progressView!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
        if (null != contentView) {
            contentView!!.setVisibility(if (visible) View.GONE else View.VISIBLE)
        }
    }

    companion object {
        const val NO_FLAGS = 0x00000000

        /**
         * This key is read before the bestprice key, so it wins when an intent carries both.
         */
        const val KEY_TICKET_DATA = "ticket"
        const val KEY_BESTPRICE_TICKET_DATA = "bestpriceTicket"
    }
}
