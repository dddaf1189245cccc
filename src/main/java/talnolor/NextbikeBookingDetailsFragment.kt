/*
 * Shows a bike booking's details and binds every view to a LiveData of the booking view model,
 * while clicks send operations back to that model. onResume hands the booking to the view model
 * through openBooking and then starts the updates. onPause cancels the update job, so updates run
 * only while the screen is resumed. The refresh indicator mirrors the model's loading state. The
 * pause, continue, end, unlock and map buttons appear only while the matching LiveData allows
 * them.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.talnolor.android.R
import de.talnolor.booking.service.GenericOperationDto
import de.talnolor.booking.viewmodel.NextbikeBookingDetailsViewModel
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.observeContent

/**
 * The details of a bike booking: the bike's number, its lock code, the ride's price, and the
 * ride's operations (pause, continue, end).
 */
class NextbikeBookingDetailsFragment : BaseBookingDetailsFragment() {

    override val viewModel: NextbikeBookingDetailsViewModel by viewModels(factoryProducer = BookingViewModelFactoryProvider(this))

    /** The booking updates stop while the screen is not visible. */
    override fun onPause() {
        super.onPause()
        // Cancelling stops the updates while the screen is hidden.
        viewModel.updateJob?.cancel(null)
        // Clearing the field leaves no cancelled job behind; the next onResume starts the updates
        // again through refreshBooking.
        viewModel.updateJob = null
    }

    override fun onResume() {
        super.onResume()
        // The booking NativeTicketFetcher opened: its entitlement id is the order's number.
        openBooking(viewModel)
        // Runs after openBooking, so the updates start once the booking has been handed to the
        // view model.
        refreshBooking()
    }

    /**
     * A refresh here restarts the view model's updates, so a resume and a refresh take the same
     * path.
     */
    override fun refreshBooking() {
        viewModel.startUpdates()
    }

    override fun createContentView(inflater: LayoutInflater, container: ConstraintLayout): View {
        // With attachToRoot set to false, the layout is not added to the container here; the view
        // is returned instead.
        val view = inflater.inflate(R.layout.haf_screen_nextbike_booking_details, container, false)
        prepareContent()

        val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swiperefresh_nextbike_booking_details)
        val bikeNumber: TextView = view.findViewById(R.id.text_nextbike_number)
        val lockDescription: TextView = view.findViewById(R.id.text_nextbike_lock_description)
        val lockCode: TextView = view.findViewById(R.id.text_nextbike_lock_code)
        val price: LinearLayout = view.findViewById(R.id.text_nextbike_price)
        val pauseButton: Button = view.findViewById(R.id.button_nextbike_pause)
        val continueButton: Button = view.findViewById(R.id.button_nextbike_continue)
        val endRideButton: Button = view.findViewById(R.id.button_nextbike_end_ride)
        val unlockButton: Button = view.findViewById(R.id.button_nextbike_unlock_screen)
        val mapButton: Button = view.findViewById(R.id.button_nextbike_map)

        // The whole content group follows showContent, so the details stay hidden until the view
        // model allows them.
        bindVisibleOrGone(view.findViewById(R.id.group_nextbike_content), viewLifecycleOwner, viewModel.showContent)

        swipeRefresh.setOnRefreshListener(RefreshHandler(this))
        // The indicator tracks the model's loading state, so it also spins for loads that a pull
        // did not start, and stops whenever loading turns false.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading -> swipeRefresh.isRefreshing = isLoading }
        // A failed operation shows the error toast.
        viewModel.errorState.observeContent(viewLifecycleOwner, XBookErrorObserver(this))

        bikeNumber.bindText(viewLifecycleOwner, viewModel.vehicleNumberText)
        lockDescription.bindText(viewLifecycleOwner, viewModel.lockDescription)
        // The lock description row is hidden whenever its text is null; a text such as a hint
        // makes the row visible.
        bindVisibleOrGone(lockDescription, viewLifecycleOwner, viewModel.lockDescription.map { it != null })
        lockCode.bindText(viewLifecycleOwner, viewModel.lockCode)
        bindPriceView(price, viewModel.priceLabel)

        pauseButton.setOnClickListener(PauseUsageClickListener(this))
        // Continue and end send a generic operation with a code and a null second argument, while
        // pause goes through its own listener.
        continueButton.setOnClickListener { viewModel.executeOperation(GenericOperationDto("RESUME_USAGE", null)) }
        endRideButton.setOnClickListener { viewModel.executeOperation(GenericOperationDto("END_USAGE", null)) }
        // Click listeners are set on every button regardless of state; only these bindings decide
        // which buttons can be seen.
        bindVisibleOrGone(pauseButton, viewLifecycleOwner, viewModel.canPauseUsage)
        bindVisibleOrGone(continueButton, viewLifecycleOwner, viewModel.canResumeUsage)
        bindVisibleOrGone(endRideButton, viewLifecycleOwner, viewModel.canEndUsage)
        // The unlock screen, while the usage offers to unlock the bike.
        unlockButton.setOnClickListener(NextbikeUnlockClickListener(this))
        bindVisibleOrGone(unlockButton, viewLifecycleOwner, viewModel.canUnlock)
        // The booking map of this booking, once its order is known.
        viewModel.orderData.observe(viewLifecycleOwner) { mapButton.setOnClickListener(RequestActionClickListener(this, it)) }
        // The button stays hidden while the order is null, so the listener built from a null order
        // is not reachable.
        bindVisibleOrGone(mapButton, viewLifecycleOwner, viewModel.orderData.map { it != null })
        return view
    }
}
