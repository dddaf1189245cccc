/*
 * Shows the details of a running vehicle booking and binds its layout to the view model's
 * LiveData. onResume builds a fresh position resolver, opens the booking and starts updates, while
 * onPause cancels the update job and the resolver, so updates run only while the screen is
 * resumed. createContentView looks up the views once, binds each to a LiveData source, and sends
 * button taps to startOperation with an operation name. A result from the map screen triggers a
 * refresh, and the nested formatter turns instant strings and minute counts into display text.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.talnolor.android.R
import de.talnolor.booking.viewmodel.TierBookingDetailsViewModel
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.getSystemDateString
import de.talnolor.utils.getSystemTimeString
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.bindVisibility
import de.talnolor.utils.livedata.and
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull

class TierBookingDetailsFragment : BaseBookingDetailsFragment() {

    /**
     * The view model comes from a factory bound to this fragment, and the viewModel override below
     * hands it to the base class with its tier-specific type.
     */
    private val tierViewModel by viewModels<TierBookingDetailsViewModel>(factoryProducer = BookingViewModelFactoryProvider(this))

    override val viewModel: TierBookingDetailsViewModel get() = tierViewModel

    var permissionRequested: Boolean = false

    /**
     * Created in onResume; onPause and onPermissionsResult use it, so either one running before
     * the first onResume would throw UninitializedPropertyAccessException.
     */
    private lateinit var currentPositionResolver: CurrentPositionResolver

    init {
        // Set in the initializer so the flag is already in place when the base class's lifecycle
        // callbacks run.
        hasMenuActions = true
    }

    override fun onPermissionsResult(result: Map<String, Boolean>) {
        // The permission map is passed on unchanged, so the resolver decides how to react to
        // granted or denied entries.
        currentPositionResolver.onPermissionStateChange(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, which runs before the view is created, so the formatter exists before
        // any bound text is produced.
        viewModel.formatter = TierBookingFormatter(requireContext())
        // When the map screen posts a result under this key, the booking is reloaded; the result
        // bundle itself is ignored.
        setFragmentResultListener("BookingMapScreen.fragment_result") { _, _ -> refreshBooking() }
    }

    override fun onPause() {
        super.onPause()
        // Stop the running booking updates
        val model = viewModel
        model.updateJob?.cancel(null)
        // Clearing the field after cancelling leaves no reference to the stopped job.
        model.updateJob = null
        // The resolver is cancelled here and replaced by a new instance on the next onResume.
        currentPositionResolver.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A new resolver is built on every resume because onPause cancels the previous one.
        currentPositionResolver = CurrentPositionResolver(
            requireActivity(),
            permissionsRequest,
            null,
            ServiceAreaInfoCallback(this),
            0
        )
        // The booking NativeTicketFetcher opened: its entitlement id is the order's number.
        openBooking(viewModel)
        // Runs after openBooking so the updates start for the booking that was just opened.
        refreshBooking()
    }

    override fun refreshBooking() {
        // Pull-to-refresh and the error retry button also call startUpdates, so all three paths
        // restart updates the same way.
        viewModel.startUpdates()
    }

    override fun createContentView(inflater: LayoutInflater, container: ConstraintLayout): View {
        val view = inflater.inflate(R.layout.haf_screen_tier_booking_details, container, false)
        prepareContent()

        val swipeRefresh: SwipeRefreshLayout = view.findViewById(R.id.swiperefresh_msp_booking_details)
        val vehicleName: TextView = view.findViewById(R.id.text_provider_vehicle_name)
        val battery: TextView = view.findViewById(R.id.text_tier_battery)
        val tariff: TextView = view.findViewById(R.id.text_tier_tariff)
        val price: LinearLayout = view.findViewById(R.id.text_msp_price)
        val startTime: TextView = view.findViewById(R.id.text_tier_time_start)
        val duration: TextView = view.findViewById(R.id.text_tier_time_duration)
        val elapsedTime: TextView = view.findViewById(R.id.text_elapsed_time)
        val continueButton: Button = view.findViewById(R.id.button_tier_continue)
        val pauseButton: Button = view.findViewById(R.id.button_tier_pause)
        val progressBarPauseContinue: ProgressBar = view.findViewById(R.id.progressbar_pause_continue)
        val progressBarEndRide: ProgressBar = view.findViewById(R.id.progressbar_end_ride)
        val endRideButton: Button = view.findViewById(R.id.button_tier_end_ride)
        val errorGroup: Group = view.findViewById(R.id.group_error)
        val errorRetry: Button = view.findViewById(R.id.button_error_retry)
        val footer: View = view.findViewById(R.id.container_footer)
        val mapButton: Button = view.findViewById(R.id.button_map)
        val mspImage: ImageView = view.findViewById(R.id.image_msp)
        val lockHint: View = view.findViewById(R.id.group_tier_lock_hint)

        bindSupportButton(view.findViewById(R.id.button_msp_support))
        bindTutorialButton(view.findViewById(R.id.button_tutorial))
        bindStatusView(view.findViewById(R.id.view_booking_status))

        bindVisibleOrGone(view.findViewById(R.id.group_content), viewLifecycleOwner, viewModel.showContent)
        bindVisibleOrGone(lockHint, viewLifecycleOwner, viewModel.isLockHintVisible)

        // Each value delivered by providerVehicleName is set as the drawable of the provider
        // image.
        viewModel.providerVehicleName.observe(
            viewLifecycleOwner,
            { drawable -> mspImage.setImageDrawable(drawable) }
        )

        swipeRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { viewModel.startUpdates() })

        // The refresh spinner mirrors loading, so it stops once loading turns false.
        viewModel.loading.observe(
            viewLifecycleOwner,
            { isLoading -> swipeRefresh.isRefreshing = isLoading }
        )

        // Each event from errorState shows a short generic error toast.
        viewModel.errorState.observeEvent(viewLifecycleOwner) {
            Toast.makeText(view.context, R.string.haf_msp_generic_error, Toast.LENGTH_SHORT).show()
        }

        vehicleName.bindText(viewLifecycleOwner, viewModel.scooterName)
        startTime.bindText(viewLifecycleOwner, viewModel.startTimeText)
        battery.bindText(viewLifecycleOwner, viewModel.batteryPercent)
        duration.bindText(viewLifecycleOwner, viewModel.durationText)
        tariff.bindText(viewLifecycleOwner, viewModel.orderSubtitle)
        elapsedTime.bindText(viewLifecycleOwner, viewModel.elapsedText)
        bindPriceView(price, viewModel.priceLabel)

        // The elapsed-time row, battery and end-ride button show only while there is no price yet
        // and showError is not true; a null from either source counts as not set.
        val inUse = multiMapLiveData(viewModel.hasPrice, viewModel.showError) { hasPrice, isActive ->
            hasPrice != true && isActive != true
        }
        // The tariff line is visible only when isBookingActive is true; a null value counts as
        // false.
        tariff.bindVisibility(viewLifecycleOwner, viewModel.isBookingActive.map { it == true })
        bindVisibleOrGone(elapsedTime, viewLifecycleOwner, inUse)
        // Example: with hasPrice false, showError false and isEndingRide true, the button is
        // hidden, while the end-ride progress bar bound below is shown.
        endRideButton.bindVisibility(
            viewLifecycleOwner,
            inUse.and(viewModel.isEndingRide.map { it != true })
        )
        bindVisibleOrGone(startTime, viewLifecycleOwner, viewModel.startTimeVisible)
        // Enabled state follows canEndUsage independently of visibility, so the button can be
        // visible but disabled.
        endRideButton.bindEnabled(viewLifecycleOwner, viewModel.canEndUsage)
        bindVisibleOrGone(footer, viewLifecycleOwner, viewModel.footerVisible)
        bindVisibleOrGone(progressBarEndRide, viewLifecycleOwner, viewModel.isEndingRide)
        // The battery row also needs non-empty text, so a null or empty batteryPercent hides it
        // even while the ride is in use.
        bindVisibleOrGone(battery, viewLifecycleOwner, inUse.and(viewModel.batteryPercent.map { it?.isNotEmpty() == true })
        )
        // Price and duration show only once hasPrice is true and showError is not true, so they
        // never appear together with the in-use rows above.
        val priceVisible = multiMapLiveData(viewModel.hasPrice, viewModel.showError) { hasPrice, isActive ->
            hasPrice == true && isActive != true
        }
        bindVisibleOrGone(price, viewLifecycleOwner, priceVisible)
        // Duration needs both priceVisible and a non-null durationText, so it stays hidden if the
        // price shows without a duration.
        bindVisibleOrGone(duration, viewLifecycleOwner, priceVisible.and(viewModel.durationText.map { it != null })
        )

        // Each operation is sent by its string name with a null second argument; the pause, resume
        // and end buttons differ only in that name.
        continueButton.setOnClickListener { viewModel.startOperation("RESUME_USAGE", null) }
        pauseButton.setOnClickListener { viewModel.startOperation("PAUSE_USAGE", null) }
        bindVisibleOrGone(pauseButton, viewLifecycleOwner, viewModel.canPauseUsage)
        bindVisibleOrGone(continueButton, viewLifecycleOwner, viewModel.canResumeUsage)
        // This progress bar follows executingOperation, separately from the visibility of the
        // pause and continue buttons.
        bindVisibleOrGone(progressBarPauseContinue, viewLifecycleOwner, viewModel.executingOperation)
        // The error group follows showError directly, so the inUse and priceVisible rows above are
        // hidden whenever it shows.
        bindVisibleOrGone(errorGroup, viewLifecycleOwner, viewModel.showError)
        errorRetry.setOnClickListener { viewModel.startUpdates() }
        endRideButton.setOnClickListener { viewModel.startOperation("END_USAGE", null) }
        // The map button gets its click listener only after mapImageUrl delivers a non-null value;
        // until then this code sets no listener on it.
        viewModel.mapImageUrl.observeNonNull(viewLifecycleOwner) { _ ->
            mapButton.setOnClickListener { findNavController().navigate(R.id.mspBookingMapScreen) }
        }
        return view
    }

    class TierBookingFormatter(context: Context) : AppContextBase(context) {
        /**
         * Returns an empty string for null input or an unparseable instant; otherwise the date, in
         * its minimal form, and the time fill the booking date-time template.
         */
        override fun identity(s: String?): String {
            return s?.let {
                try {
                    DateTimeUtils.parseInstant(it)
                } catch (e: Exception) { null }
            }?.let {
                context.getString(
                    R.string.haf_xbook_booking_datetime,
                    it.getSystemDateString(context, minimal = true),
                    it.getSystemTimeString(context)
                )
            }.orEmpty()
        }

        override fun integerToString(integer: Int?): String? {
            // A null minute count stays null; otherwise the count is formatted with the NORMAL
            // duration type and placed into the duration template.
            return integer?.let {
                context.getString(
                    R.string.haf_xbook_booking_duration,
                    StringUtils.formatDurationMinutes(it, StringUtils.DurationFormatType.NORMAL)
                )
            }
        }
    }
}
