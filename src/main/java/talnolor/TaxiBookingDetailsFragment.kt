/*
 * Shows a taxi booking and keeps it refreshed while visible: onResume opens the booking and starts
 * view-model updates, and onPause cancels the running update job. createContentView inflates the
 * layout and binds its views to view-model LiveData and to an OrderStateHolder built from
 * orderData, all on viewLifecycleOwner so observers stop with the view. Pull-to-refresh, the retry
 * button and the refresh menu action all restart updates. Cancelling goes through a confirmation
 * dialog, and the map button hands the ride target to a maps app.
 */
package talnolor

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.map
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.booking.service.GenericOperationDto
import de.talnolor.booking.viewmodel.TaxiBookingDetailsViewModel
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.and
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibility
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull

class TaxiBookingDetailsFragment : BaseBookingDetailsFragment() {

    var screenDelegate: BookingScreenDelegate? = null

    var contentView: View? = null

    /**
     * Scoped to this fragment's own viewModelStore and created through
     * BookingViewModelFactoryProvider(this).
     */
    override val viewModel: TaxiBookingDetailsViewModel
            by ViewModelLazy(
                TaxiBookingDetailsViewModel::class,
                { viewModelStore },
                BookingViewModelFactoryProvider(this)
            )

    init {
        hasMenuActions = true
        // Registered in the constructor; the menu action restarts updates just like
        // pull-to-refresh.
        addMenuAction(
            RefreshMenuAction(15) { viewModel.startUpdates() }
                .setShowAsActionIfRoom(false)
        )
    }

    /**
     * super.onPause() runs first; the update job is then cancelled and dropped, and onResume
     * restarts updates through refreshBooking.
     */
    override fun onPause() = super.onPause().also {
        val model = viewModel
        model.updateJob?.cancel(null)
        model.updateJob = null
    }

    override fun onResume() {
        super.onResume()
        // The booking NativeTicketFetcher opened: its entitlement id is the order's number.
        openBooking(viewModel)
        refreshBooking()
    }

    /**
     * Used by onResume and pull-to-refresh.
     */
    override fun refreshBooking() {
        viewModel.startUpdates()
    }

    /**
     * prepareContent runs before any view lookup or binding.
     */
    override fun createContentView(inflater: LayoutInflater, container: ConstraintLayout): View {
        val view = inflater.inflate(R.layout.haf_screen_taxi_booking_details, container, false)
        prepareContent()

        val groupBookingDetails = view.findViewById<Group>(R.id.group_booking_details)
        val swipeRefreshLayout =
            view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_booking_details)
        val cancelButton = view.findViewById<Button>(R.id.button_xbook_cancel_booking)
        val cancelProgress = view.findViewById<View>(R.id.progress_xbook_cancel_booking)

        val hqAddressTextView = view.findViewById<TextView>(R.id.text_xbook_booking_hq_address)
        val orderNumberTextView = view.findViewById<TextView>(R.id.text_xbook_booking_number)
        val bookingDateTextView = view.findViewById<TextView>(R.id.text_booking_date)
        val startTextView = view.findViewById<TextView>(R.id.text_start)
        val targetTextView = view.findViewById<TextView>(R.id.text_target)
        val optionsTextView = view.findViewById<TextView>(R.id.text_xbook_booking_options)

        val messageHeaderTextView =
            view.findViewById<TextView>(R.id.text_xbook_booking_message_header)
        val messageTextView = view.findViewById<TextView>(R.id.text_xbook_booking_message)

        val errorGroup = view.findViewById<Group>(R.id.group_error)
        val errorRetryButton = view.findViewById<Button>(R.id.button_error_retry)

        val statusView = view.findViewById<StatusView>(R.id.view_booking_status)

        val mspPrice: LinearLayout? = view.findViewById(R.id.text_msp_price)
        val bookingDate = view.findViewById<TextView>(R.id.text_booking_date)

        val bookingFooter = view.findViewById<View>(R.id.container_footer)
        val mapButton = view.findViewById<Button>(R.id.button_map)

        bindSupportButton(view.findViewById(R.id.button_msp_support))
        bindTutorialButton(view.findViewById(R.id.button_tutorial))
        bindPriceView(mspPrice!!)

        // The ?. leaves the status text untouched when StatusView has no text view.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            statusView.textView?.text = status
        }

        // A cancel result gives a toast plus an accessibility announcement.
        viewModel.cancelEvent.observeEvent(viewLifecycleOwner) { message ->
            showStatusMessage(message, bookingDate, statusView)
        }

        viewModel.loading.observe(viewLifecycleOwner) { refreshing ->
            swipeRefreshLayout.isRefreshing = refreshing
        }

        // Each view follows its own view-model flag: error, content, operation progress, cancel
        // button and deletable-order footer.
        errorGroup.bindVisibility(viewLifecycleOwner, viewModel.showError)
        groupBookingDetails.bindVisibility(viewLifecycleOwner, viewModel.showContent)
        cancelProgress.bindVisibility(viewLifecycleOwner, viewModel.executingOperation)
        cancelButton.bindVisibility(viewLifecycleOwner, viewModel.canCancel)
        bookingFooter.bindVisibility(viewLifecycleOwner, viewModel.isPendingOrderDeletable)

        // Built from orderData, it derives the texts shown below, such as the date, address,
        // stations, options and message.
        val orderStateHolder = OrderStateHolder(requireContext(), viewModel.orderData)
        orderStateHolder.bookingDateText.observe(viewLifecycleOwner) { text ->
            bookingDate.text = text
        }
        // Each detail row appears only when content is shown and its own value is non-null,
        // combined with `and`.
        bookingDateTextView.bindVisibility(
            viewLifecycleOwner,
            viewModel.showContent and orderStateHolder.bookingDateText.map { it != null }
        )
        hqAddressTextView.bindVisibility(
            viewLifecycleOwner,
            viewModel.showContent and orderStateHolder.hqAddress.map { it != null }
        )
        orderNumberTextView.bindVisibility(
            viewLifecycleOwner,
            viewModel.showContent and viewModel.bookingNumber.map { it != null }
        )

        hqAddressTextView.bindText(viewLifecycleOwner, orderStateHolder.hqAddress)
        orderNumberTextView.bindText(viewLifecycleOwner, viewModel.bookingNumber)
        startTextView.bindText(viewLifecycleOwner, orderStateHolder.startStation)
        targetTextView.bindText(viewLifecycleOwner, orderStateHolder.endStation)
        optionsTextView.bindText(viewLifecycleOwner, orderStateHolder.options)
        messageTextView.bindText(viewLifecycleOwner, orderStateHolder.message)

        (orderStateHolder.isMessageAvailable and viewModel.showContent).let {
            // One combined flag drives both the message and its header, so they show and hide
            // together.
            messageTextView.bindVisibility(viewLifecycleOwner, it)
            messageHeaderTextView.bindVisibility(viewLifecycleOwner, it)
        }

        swipeRefreshLayout.setOnRefreshListener { refreshBooking() }

        // Retry calls startUpdates directly, the same as the refresh menu action.
        errorRetryButton.setOnClickListener { viewModel.startUpdates() }
        cancelButton.setOnClickListener { onCancel() }

        // Errors from the view model open a plain OK dialog.
        viewModel.errorDialog.observeEvent(viewLifecycleOwner) { showDialog(it) }

        // Every emission sets the visibility and replaces the click listener.
        viewModel.isMapAvailable.observeNonNull(viewLifecycleOwner) { available ->
            mapButton.visibility = if (available) View.VISIBLE else View.GONE
            mapButton.setOnClickListener { openTaxiMap() }
        }

        contentView = view
        return view
    }

    /** Says how the cancellation went. */
    private fun showStatusMessage(cancelled: Boolean, bookingDate: TextView, statusView: StatusView) {
        // true selects the cancelled text, false the failure text.
        val text = getString(if (cancelled) R.string.haf_xbook_booking_canceled else R.string.haf_xbook_booking_cancel_failed)
        // The toast uses the date view's context; the same text is announced for screen readers.
        UiUtils.showToast(bookingDate.context, text)
        statusView.announceForAccessibility(text)
    }

    /** Asks before the taxi is cancelled. */
    private fun onCancel() {
        // Only the positive button sends the CANCEL operation; the negative button closes the
        // dialog without any action.
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.haf_xbook_cancel_taxi_booking_confirmation_message)
            .setPositiveButton(R.string.haf_xbook_booking_cancel) { _, _ -> viewModel.executeOperation(GenericOperationDto("CANCEL", null)) }
            .setNegativeButton(R.string.haf_back, null)
            .show()
    }

    private fun showDialog(message: String) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Shows the ride's target on a map. */
    private fun openTaxiMap() {
        // Returns silently when orderData, the selected stop or its "target" entry is missing.
        val target = viewModel.orderData.value?.let { OrderStateHolder.findSelectedStop(it) }?.get("target") ?: return
        // A geo:0,0 query lets a maps app search the target text; Uri.encode turns "Central
        // Station" into "Central%20Station".
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(target))))
    }
}
