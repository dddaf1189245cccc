/*
 * Shows one tab of tickets, VALID or EXPIRED, in a recycler view fed by a per-fragment
 * StateHolder4. The view model is created in onCreateView with a factory injected in onAttach, and
 * observers bound to the view lifecycle push ticket lists into the adapter and toggle the empty
 * view. Ticket actions are forwarded to the view model, and navigation goes through the parent
 * TicketListFragment. A progress dialog is shown while an action runs, replaced by a result
 * dialog, and hidden and restored across stop and start.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.tickeos.mobile.android.R
import java.util.Calendar
import java.util.Date

/**
 * Displays the tickets of one tab, backed by [StateHolder4].
 */
class TicketListFragment2 : TicketPage, ReloadListener, TicketListActions, SwipeRefreshLayout.OnRefreshListener, Logger6 {

    /**
     * The recycler view adapter.
     */
    private var adapter: TicketListAdapter3? = null
    /**
     * Assigned in onCreateView and driven by the view model's refreshing state.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Injected in onAttach through ServiceLocator, and it must be set before onCreateView builds
     * the view model factory.
     */
    lateinit var assistedFactory: TicketListViewModelFactory
    /**
     * Assigned in onCreateView, so action callbacks arriving before that throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: StateHolder4
    /**
     * Kept across calls so that showResultDialog and onStop can dismiss it.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Set when onStop hides a showing progress dialog, so onStart shows it again.
     */
    private var progressDialogHiddenOnStop = false

    /**
     * The no-argument constructor defaults the tab to VALID.
     */
    constructor() : super() {
        tabId = TicketListType.VALID
    }

    constructor(tabId: TicketListType) : super(tabId)

    override fun showHelp() {
        HelpLauncher.launch(context)
    }

    override fun openExternalProduct(product: ExternalProductFragment) {
        (this.parentFragment as TicketListFragment).activityHost.navigator().push(product, null, true, "ExternalProductFragment")
    }

    override fun cancelPurchase(purchaseId: String?) {
        // A null id throws NullPointerException here, and the same holds for transferTicket and
        // cancelTicket.
        this.viewModel.cancelPurchase(purchaseId!!)
    }

    override fun showProgressDialog() {
        // When the fragment is not resumed, no dialog is created or shown.
        if (isResumed) {
            val ctx = requireContext()
            val string = this.getString(R.string.eos_ms_tickeos_dialog_transfer_ticket_running_message)
            val builder = MaterialAlertDialogBuilder(ctx)
            builder.setCancelable(false)
            val contentView = LayoutInflater.from(ctx).inflate(R.layout.eos_ms_dialog_progress, null)
            builder.u(contentView)
            (contentView.findViewById<View>(R.id.eos_ms_dialog_progress_text) as TextView).text = string
            this.progressDialog = builder.a()
            this.progressDialog!!.show()
        }
    }

    override fun transferTicket(ticketId: String?) {
        this.viewModel.transferTicket(ticketId!!)
    }

    /**
     * Replaces only the first "%type" with the plural tab name; for VALID, "No %type" becomes "No
     * " followed by the current-tickets plural. Any tab other than VALID or EXPIRED throws.
     */
    override fun getEmptyText(): CharSequence {
        val message = this.getText(R.string.eos_ms_ticketlist_empty)
        val replacement = when (this.tabId) {
            TicketListType.VALID -> this.getText(R.string.eos_ms_tab_name_current_plural)
            TicketListType.EXPIRED -> this.getText(R.string.eos_ms_tab_name_expired_plural)
            else -> throw IllegalStateException("tabId == " + this.tabId)
        }
        val i = message.toString().indexOf("%type")
        val res = SpannableStringBuilder()
        res.append(message)
        if (i >= 0) {
            res.replace(i, i + "%type".length, replacement)
        }

        // The hint is appended with a leading space only when the backend has no product list.
        if (!AppConfig.currentBackend.isProductListEnabled()) {
            res.append(" ").append(this.getText(R.string.eos_ms_ticketlist_empty_hint_without_product_list))
        }

        return res
    }

    /**
     * Starts one day after the clock's current time and lowers the end to the earliest ticket end
     * before it. At 10:00, a ticket ending 15:00 today gives 15:00, while one ending in two days
     * is ignored. Without a context or tickets it returns now plus one day, in milliseconds.
     */
    override fun getFallbackEndTime(): Long {
        val cal = ServiceLocator.getService(requireContext()).clock.getCalendar()
        cal.add(Calendar.DAY_OF_MONTH, 1)
        var endDate = Date(cal.timeInMillis)
        val context = context
        if (context != null && viewModel.tickets.value != null) {
            val tickets = this.viewModel.tickets.value!!
            for (ticket in tickets) {
                val ticketState = ticket.getTicketState(0, context)
                if (ticketState.hasEnd() && ticketState.end.before(endDate)) {
                    endDate = ticketState.end
                }
            }
        }

        return endDate.time
    }

    /**
     * The footer text is chosen by the adapter's item count, and it is empty when the adapter is
     * null or the tab is neither VALID nor EXPIRED.
     */
    override fun getFooterText(): String {
        if (this.adapter != null) {
            val numTickets = adapter!!.itemCount
            if (this.tabId == TicketListType.VALID) {
                return this.resources
                    .getQuantityString(R.plurals.eos_ms_tickeos_ticket_list_valid_footer, numTickets, numTickets)
            } else if (this.tabId == TicketListType.EXPIRED) {
                return this.resources
                    .getQuantityString(
                        R.plurals.eos_ms_tickeos_ticket_list_expired_footer,
                        numTickets,
                        numTickets
                    )
            }
        }

        return ""
    }

    fun updateEmptyState() {
        // The adapter must be non-null here; TicketsObserver checks this before calling.
        if (adapter!!.itemCount > 0) {
            this.emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            this.emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Does nothing unless the fragment is resumed, and it first dismisses a showing progress
     * dialog. A message wins over an error, and when both are null no dialog follows.
     */
    public override fun showResultDialog(error: String?, message: String?) {
        if (this.isResumed) {
            this.progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            if (message != null) {
                val t = Dialogs.createMessageDialog(requireContext(), message)
                t.m()
            } else if (error != null) {
                val t = AlertDialogs.createBuilder(requireContext(), error)
                t.k(R.string.eos_ms_tickeos_dialog_transfer_ticket_result_title)
                t.m()
            }
        }
    }

    override fun openProduct(product: ProductFragment) {
        (this.parentFragment as TicketListFragment).activityHost.navigator().push(product, null, true, "ProductFragment")
    }

    override fun onAttach(context: Context) {
        ServiceLocator.getService(context).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ViewModelProvider returns the existing StateHolder4 for this fragment when there is one,
        // so the factory runs only on first creation.
        val factory = TicketTabViewModelFactory(assistedFactory, tabId)
        this.viewModel =
            ViewModelProvider(this, factory)[StateHolder4::class.java]
        // The superclass inflates the view, so this call must precede the lookups below.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        this.swipeRefreshLayout = view!!.findViewById(R.id.tickeos_swipe_to_refresh_ticketlist_layout)
        swipeRefreshLayout.setColorSchemeColors(EosViewUtils.getThemeColor2(R.attr.eosUiColorPrimary, requireContext()))
        swipeRefreshLayout.setOnRefreshListener(this)
        val pressedText = getString(R.string.eos_ms_tickeos_tracking_ticket_list_listitem_purchase)
        val tripCallback = TripCallback(this)
        val ticketCallback = XiXoTicketClickCallback(this)
        val stateProvider = StateProvider(this.viewModel)
        adapter = TicketListAdapter3(
            pressedText,
            this,
            this,
            tripCallback,
            ticketCallback,
            stateProvider
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.displaySettings.observe(viewLifecycleOwner, LiveDataObserver(this))
        viewModel.visibleTickets.observe(viewLifecycleOwner, TicketsObserver(this))
        viewModel.errors.observe(viewLifecycleOwner, ErrorLogObserver())
        viewModel.refreshing.observe(viewLifecycleOwner, Observer(swipeRefreshLayout::setRefreshing))
    }

    override fun onDestroyView() {
        // Clearing the adapter makes getFooterText return an empty string and TicketsObserver skip
        // updates.
        this.adapter = null
        super.onDestroyView()
    }

    /**
     * Requests a sync from the parent, and does nothing when there is no parent fragment.
     */
    override fun onRefresh() {
        (this.parentFragment as TicketListFragment?)?.requestSync(false, true)
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered only between onStart and onStop.
        LibraryInternal.registerListenerF(this)
        // The flag restores a dialog that onStop hid, and it is reset so the dialog is shown only
        // once.
        if (progressDialogHiddenOnStop) {
            progressDialogHiddenOnStop = false
            this.progressDialog?.show()
        }
    }

    override fun onStop() {
        if (this.progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialogHiddenOnStop = true
        }

        LibraryInternal.unregisterListenerF(this)
        super.onStop()
    }

    private class LiveDataObserver(private val parent: TicketListFragment2) : Observer<DisplaySettings> {
        override fun onChanged(value: DisplaySettings) {
        }
    }

    /**
     * Replaces the whole list and notifies a full change, then re-evaluates the empty view.
     */
    private class TicketsObserver(private val parent: TicketListFragment2) : Observer<List<Ticket2>?> {
        override fun onChanged(value: List<Ticket2>?) {
            if (this.parent.adapter != null) {
                this.parent.adapter!!.setTickets(value)
                this.parent.adapter!!.notifyDataSetChanged()
                this.parent.updateEmptyState()
            }
        }
    }

    /**
     * Prints a stack trace for each non-null error value and ignores null values.
     */
    private class ErrorLogObserver : Observer<Any?> {
        override fun onChanged(value: Any?) {
            value?.let {
                Error(value.toString()).printStackTrace()
            }
        }
    }

    override fun cancelTicket(ticketId: String?) {
        this.viewModel.cancelTicket(ticketId!!)
    }

    override fun openReceipt(receipt: ReceiptFragment) {
        (this.parentFragment as TicketListFragment).openScreen(receipt, "ReceiptFragment")
    }

    companion object {
        const val DEFAULT_TAB_ID = 0
    }
}
