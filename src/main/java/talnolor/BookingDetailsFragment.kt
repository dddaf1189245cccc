/*
 * Booking details screen: on resume it opens the booking in its view model and starts updates, and
 * on pause it cancels the update job. createContentView inflates the layout and binds view model
 * LiveData to the views, mostly through small binder classes tied to the view lifecycle. An action
 * handler registered at attach takes over the endUsageMap action: it opens the booking map screen
 * and suspends until that screen's fragment result lands in a shared state flow, which it then
 * returns.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.booking.service.UsageDto
import de.talnolor.booking.viewmodel.BookingDetailsViewModel
import de.talnolor.ui.view.OnlineImageView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGone
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class BookingDetailsFragment : BaseBookingDetailsFragment() {

    companion object {
        /**
         * Shared by every instance through the companion; null means no map result has arrived
         * since the last endUsageMap action.
         */
        @JvmField
        val endUsageState = MutableStateFlow<Any?>(null)
    }

    override val viewModel: BookingDetailsViewModel by viewModels(factoryProducer = BookingViewModelFactoryProvider(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The map screen's result ends the wait of the end-usage action (see endUsageHandler).
        setFragmentResultListener("BookingMapScreen.fragment_result") { _, result -> endUsageState.value = result }

        // endUsageHandler is initialised when the fragment is constructed, so it already exists
        // when it is handed to the view model here.
        viewModel.setActionHandler(endUsageHandler)
    }

    @JvmField
    val endUsageHandler = object : DynamicActionHandler() {
        override suspend fun handleAction(
            context: Context,
            key: String,
            component: UsageDto?,
            data: KeyValue?,
        ): Any? {
            if (key == "endUsageMap") {
                val ticketMessage = data?.details()?.ticketMessage()

                // Without a ticket message or its ticket id there is nothing to show on the map,
                // so the action returns true at once and no screen opens.
                if (ticketMessage == null || ticketMessage.ticketId() == null) {
                    return true
                }

                // Cleared before navigating so that the wait below waits for the new result instead of
                // returning a stale value from an earlier run.
                endUsageState.value = null

                (requireActivity() as ViewNavigationHost).provideSource()
                    .showScreen(
                        BookingMapScreen.Factory.newInstance(
                            true,
                            BookingMapParams(
                                null,
                                ticketMessage.ticketId(),
                                ticketMessage.token(),
                                null,
                                data?.details()?.spTypeCode(),
                                data?.details()?.regions(),
                                data?.details()?.tariffIds()
                            )
                        ),
                        7
                    )

                // Suspends until the listener set in onAttach stores a non-null result; if none
                // ever arrives, the coroutine stays suspended until it is cancelled.
                return endUsageState.filterNotNull().first()
            }

            return super.handleAction(context, key, component, data)
        }
    }

    override fun onPause() {
        super.onPause()
        val model = viewModel
        // Cancelling and clearing updateJob stops updates while paused; onResume calls
        // startUpdates again after openBooking.
        model.updateJob?.cancel(null)
        model.updateJob = null
    }

    override fun onResume() {
        super.onResume()
        // The booking NativeTicketFetcher opened: its entitlement id is the order's number.
        openBooking(viewModel)
        viewModel.startUpdates()
    }

    override fun createContentView(inflater: LayoutInflater, container: ConstraintLayout): View {
        // attachToRoot is false, so the container only supplies layout parameters and the inflated
        // view is what this method returns.
        val view = inflater.inflate(R.layout.haf_screen_booking_details, container, false)

        prepareContent()

        val errorObserver = BookingErrorObserver(this)
        viewModel.errorState.observeEvent(viewLifecycleOwner) { errorObserver(it) }

        // Views looked up with ?.let are optional: if the layout lacks the id, that binding is
        // skipped.
        view.findViewById<View>(R.id.group_content) ?.let { groupContent ->
            bindVisibleOrGone(
                groupContent,
                viewLifecycleOwner,
                viewModel.showContent
            )
        }

        view.findViewById<View>(R.id.group_error) ?.let { groupError ->
            bindVisibleOrGone(
                groupError,
                viewLifecycleOwner,
                viewModel.showError
            )
        }

        view.findViewById<Button>(R.id.button_error_retry)?.setOnClickListener(RetryClickListener(this))

        val statusView = view.findViewById<StatusView>(R.id.view_booking_status)
        bindStatusView(statusView)

        val buttonMsp = view.findViewById<Button>(R.id.button_msp_support)
        bindSupportButton(buttonMsp)

        val buttonTutorial = view.findViewById<Button>(R.id.button_tutorial)
        bindTutorialButton(buttonTutorial)

        // Unlike the optional lookups, button_map, container_msp_information and image_msp are
        // cast without a null check, so the layout must contain them with these types or the cast
        // throws.
        view.findViewById<View>(R.id.button_map).let { mapView ->
            (mapView as Button).let { btnMap ->
                viewModel.locations.observeNonNull(viewLifecycleOwner, MapButtonBinder(btnMap, this))
            }
        }

        view.findViewById<View>(R.id.container_msp_information).let { informationView ->
            (informationView as ViewGroup).let { containerMspInformation ->

                viewModel.usageDetails.observe(
                    viewLifecycleOwner,
                    BaseBookingDetailsFragment.FunctionObserver(InformationViewBinder(containerMspInformation, this))
                )
            }
        }

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swiperefresh_msp_booking_details)
        swipeRefresh?.let { refreshLayout ->

            refreshLayout.setOnRefreshListener(SwipeRefreshListener(this))

            // The refresh indicator follows the loading LiveData, while a pull-to-refresh gesture
            // goes to SwipeRefreshListener.
            viewModel.loading.observe(viewLifecycleOwner, ObserverWrapper(RefreshIndicatorUpdater(refreshLayout)))
        }

        view.findViewById<View>(R.id.image_msp).let { imageView ->
            (imageView as OnlineImageView).let { mspImageView ->

                viewModel.mspImage.observe(viewLifecycleOwner, ObserverWrapper(OnlineImageBinder(mspImageView, this)))
            }
        }

        view.findViewById<TextView>(R.id.text_provider_vehicle_name) ?.let { providerVehicleName ->
            providerVehicleName.bindText(
                viewLifecycleOwner,
                viewModel.usageLabel
            )
        }

        view.findViewById<OnlineImageView>(R.id.icon_provider) ?.let { iconProvider ->

            viewModel.providerIcon.observe(viewLifecycleOwner, ObserverWrapper(OnlineImageBinder(iconProvider, this)))
        }

        view.findViewById<View>(R.id.group_from_to) ?.let { groupFromTo ->
            bindVisibleOrGone(
                groupFromTo,
                viewLifecycleOwner,
                viewModel.fromToVisible
            )
        }

        view.findViewById<TextView>(R.id.text_start) ?.let { textStart ->
            textStart.bindText(
                viewLifecycleOwner,
                viewModel.startText
            )
        }

        view.findViewById<TextView>(R.id.text_target) ?.let { textTarget ->
            textTarget.bindText(
                viewLifecycleOwner,
                viewModel.targetText
            )
        }

        // Merges timeRangeText and dateRangeText through TimeRangeTextCombiner; the result sets
        // the time range text and also feeds the time and price visibility below.
        val tcEffectiveDates = viewModel.timeRangeText.multiMapLiveData(
            viewModel.dateRangeText,
            TimeRangeTextCombiner()
        )

        tcEffectiveDates.observe(viewLifecycleOwner, ObserverWrapper(TimeRangeTextUpdater(view)))

        // text_msp_price must be a ViewGroup in the layout; the hard cast throws otherwise.
        val mspPrice = view.findViewById<View>(R.id.text_msp_price) as ViewGroup
        bindPriceView(mspPrice, viewModel.modifiedPrice)

        // TimePriceVisibilityCombiner derives this from showContent, the combined dates and
        // modifiedPrice.
        val timeAndPriceVisible = viewModel.showContent.multiMapLiveData(
            tcEffectiveDates,
            viewModel.modifiedPrice,
            TimePriceVisibilityCombiner()
        )

        view.findViewById<View>(R.id.container_time_price) ?.let { containerTimePrice ->
            bindVisibleOrGone(
                containerTimePrice,
                viewLifecycleOwner,
                timeAndPriceVisible
            )
        }

        // containerFooter is not null-checked; it goes to both bindFooter and FooterButtonsBinder,
        // each driven by availableOperations.
        val containerFooter = view.findViewById<LinearLayout>(R.id.container_footer)
        bindFooter(containerFooter, viewModel.availableOperations)

        // One LayoutParams object, with a haf_large bottom margin and haf_big start and end
        // margins, is built per content view and handed to FooterButtonsBinder for the footer
        // items.
        val itemLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.bottomMargin =
                view.context.resources.getDimensionPixelSize(R.dimen.haf_large)
            this.marginStart =
                view.context.resources.getDimensionPixelSize(R.dimen.haf_big)
            this.marginEnd =
                view.context.resources.getDimensionPixelSize(R.dimen.haf_big)
        }

        viewModel.availableOperations.observe(viewLifecycleOwner, ObserverWrapper(FooterButtonsBinder(
            containerFooter,
            inflater,
            this,
            itemLayoutParams
        )))

        return view
    }
}
