package talnolor

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.map
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.spf.viewmodel.TaxiBookingDetailsViewModel
import de.talnolor.utils.livedata.and
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull

/**
 * Shows one taxi booking. It refreshes from the menu action, swipe-to-refresh and the error retry
 * button, all through startUpdates.
 */
class TaxiBookingDetailsFragment : BaseBookingFragment() {

    var screenDelegate: BookingScreenDelegate? = null

    var contentView: View? = null

    override val viewModel: TaxiBookingDetailsViewModel
            by ViewModelLazy(
                TaxiBookingDetailsViewModel::class,
                { viewModelStore },
                { defaultViewModelProviderFactory }
            )

    init {
        menuEnabled = true
        // Registered in init, so the refresh action exists before any view is created.
        addMenuAction(
            RefreshMenuAction(15) { viewModel.startUpdates() }
                .setShowAsActionIfRoom(false)
        )
    }

    /**
     * Cancelling the job stops updates while paused; they resume only when startUpdates is called
     * again.
     */
    override fun onPause() = super.onPause().also {
        val model = viewModel
        model.updateJob?.cancel(null)
        model.updateJob = null
    }

    override fun refreshBooking() {
        viewModel.startUpdates()
    }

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

        // Declared nullable but asserted below, so the layout must contain text_msp_price or
        // inflation ends in a null pointer exception.
        val mspPrice: LinearLayout? = view.findViewById(R.id.text_msp_price)
        // Same id as bookingDateTextView, so both names refer to one view.
        val bookingDate = view.findViewById<TextView>(R.id.text_booking_date)

        val bookingFooter = view.findViewById<View>(R.id.container_footer)
        val mapButton = view.findViewById<Button>(R.id.button_map)

        bindSupportButton(view.findViewById(R.id.button_msp_support))
        bindTutorialButton(view.findViewById(R.id.button_tutorial))
        bindPriceView(mspPrice!!)

        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            statusView.setStatus(status, requireContext())
        }

        viewModel.statusMessages.observeEvent(viewLifecycleOwner) { message ->
            showStatusMessage(message, bookingDate, statusView)
        }

        viewModel.refreshEvent.observe(viewLifecycleOwner) { refreshing ->
            swipeRefreshLayout.isRefreshing = refreshing
        }

        errorGroup.bindVisibility(viewModel.hasUnrecoverableFailedRequest)
        groupBookingDetails.bindVisibility(viewModel.isOrderAvailable)
        cancelProgress.bindVisibility(viewModel.isCancellationLoading)
        cancelButton.bindVisibility(viewModel.isCancelAllowed)
        bookingFooter.bindVisibility(viewModel.isPendingOrderDeletable)

        val orderStateHolder = OrderStateHolder(requireContext(), viewModel.order)
        orderStateHolder.bookingDateText.observe(viewLifecycleOwner) { text ->
            bookingDate.text = text
        }
        // Each detail field needs an available order and a non-null value to be visible, so stale
        // values stay hidden when there is no order.
        bookingDateTextView.bindVisibility(
            viewModel.isOrderAvailable and orderStateHolder.bookingDateText.map { it != null }
        )
        hqAddressTextView.bindVisibility(
            viewModel.isOrderAvailable and orderStateHolder.hqAddress.map { it != null }
        )
        orderNumberTextView.bindVisibility(
            viewModel.isOrderAvailable and viewModel.orderNumber.map { it != null }
        )

        hqAddressTextView.bindTo(orderStateHolder.hqAddress)
        orderNumberTextView.bindTo(viewModel.orderNumber)
        startTextView.bindTo(orderStateHolder.startStation)
        targetTextView.bindTo(orderStateHolder.endStation)
        optionsTextView.bindTo(orderStateHolder.options)
        messageTextView.bindTo(orderStateHolder.message)

        (orderStateHolder.isMessageAvailable and viewModel.isOrderAvailable).let {
            // One combined source drives both views, so the message and its header always show and
            // hide together.
            messageTextView.bindVisibility(it)
            messageHeaderTextView.bindVisibility(it)
        }

        swipeRefreshLayout.setOnRefreshListener { refreshBooking() }

        errorRetryButton.setOnClickListener { viewModel.startUpdates() }
        cancelButton.setOnClickListener { onCancel() }

        viewModel.errorDialog.observeEvent(viewLifecycleOwner) { showDialog(it) }

        // Runs on every non-null emission; the click listener is set again each time and the
        // button is GONE when no map is available.
        viewModel.isMapAvailable.observeNonNull(viewLifecycleOwner) { available ->
            mapButton.visibility = if (available) View.VISIBLE else View.GONE
            mapButton.setOnClickListener { openTaxiMap() }
        }

        // Kept so the inflated view can be reached after onCreateView returns.
        contentView = view
        return view
    }

}
