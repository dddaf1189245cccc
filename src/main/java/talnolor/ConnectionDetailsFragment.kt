/*
 * Shows the details of one connection as a Compose screen and routes the user's taps on its
 * sections to follow-up screens. `create` packs the connection, the optional request parameters
 * and a refresh flag into the arguments. `onCreate` restores the connection in a coroutine, hands
 * it to `connectionViewModel`, and wires that view model's events to navigation. It also registers
 * fragment result listeners, a screen capture callback on Android 14 and up, and a one-time
 * refresh. `Content` and the snackbar composables read the view model's LiveData, and
 * `resolveConfig` adds a bottom overlay while the view model's `expanded` flag is true.
 */
package talnolor

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.model.Connection
import de.talnolor.model.GisConSection
import de.talnolor.model.JourneyConSection
import de.talnolor.model.StopSequence
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocation
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.AppUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.formatMessage
import de.talnolor.utils.getAvailableGeoPoints
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Ref

/**
 * All screen state lives in `connectionViewModel`; the fragment itself keeps only the screen
 * capture callback.
 */
class ConnectionDetailsFragment : ComposeFragmentBase() {

    /**
     * Returned unchanged by `getScreenName`.
     */
    override val screenType = DestinationInputType.CONNECTION_DETAILS

    companion object Factory {
        /**
         * Builds the fragment with its arguments bundle. The connection is stored under the key
         * "connection", which `onCreate` reads back with `BundleStorage.restoreFromRepository`.
         */
        @JvmStatic
        fun create(
            activity: FragmentActivity,
            connection: Connection,
            requestParams: ConnectionRequestParams? = null,
            oldArgs: Bundle? = null,
            refreshOnShow: Boolean = false
        ): ConnectionDetailsFragment {
            val fragment = ConnectionDetailsFragment()
            val b = Bundle().apply {
                BundleStorage.putSerializedState(this, "connection", activity.activitySharedViewModel(), connection, Connection.serializer())
                // `requestParams` is wrapped even when null, so `onCreate` can always find a
                // parcel under this key and gets a null payload back.
                putParcelable(
                    "requestParams",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(requestParams, ConnectionRequestParams.serializer()))
                )
                // Copied only when `oldArgs` is given. If those keys are missing, the Bundle
                // getters yield null for the scope and false for the grouping flag, and these
                // values are stored.
                oldArgs?.let { old ->
                    putString(
                        "de.talnolor.planner.overview.viewmodel_scope", old.getString(
                            "de.talnolor.planner.overview.viewmodel_scope"
                        )
                    )
                    putBoolean(
                        "de.talnolor.planner.overview.is_grouped",
                        old.getBoolean("de.talnolor.planner.overview.is_grouped")
                    )
                }
                // Read once and then removed in `onCreate`.
                putBoolean("refreshOnShow", refreshOnShow)
            }
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Scoped to this fragment by `viewModels()`, so it survives configuration changes together
     * with the fragment.
     */
    val connectionViewModel: ConnectionDetailsViewModel by viewModels()

    /**
     * Supplies the tariffs shown in the overlay built by `resolveConfig`.
     */
    private val configViewModel: TariffOverviewViewModel by viewModels()

    /** The screen capture callback registered in onCreate, unregistered before a new one. */
    private var screenCaptureCallback: ScreenCaptureListener? = null

    private val scopedViewModel by lazy(
        ScopedViewModelInitializer(this, ScopedStoreOwnerProducer(this), ScopedArgumentsProducer(0, this))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restoring runs asynchronously, so the connection reaches the view model after `onCreate`
        // returns. If nothing is restored, no connection is emitted and `requestParams` is left
        // untouched.
        lifecycleScope.launch {
            (BundleStorage.restoreFromRepository(
                requireArguments(), "connection", fragmentSharedViewModel(), Connection.serializer()
            ) as Connection?)?.let { connection ->
                val requestParams = BundleCompat.getParcelableCompat(requireArguments(), "requestParams", JsonParcel::class.java)?.let { parcel ->
                    when (val content = parcel.content) {
                        is JsonParcel.Payload.FromSerializableX<*> -> content.data as ConnectionRequestParams?
                        is JsonParcel.Payload.FromBundle -> content.json?.let {
                            Json.decodeFromString(ConnectionRequestParams.serializer(), it)
                        }
                    }
                }
                connectionViewModel.apply {
                    emitConnection(connection)
                    this.requestParams = requestParams
                }
            }
        }

        // Every non-null connection emitted later, including the one restored above, is passed to
        // `ConnectionObserver`.
        connectionViewModel.connectionFlow.observeNonNull(this, ConnectionObserver(MapViewModel.createFromScreen(this), this, Ref.ObjectRef()))

        // Each event carries the tapped section; `onJourneyDetailsClicked` picks the screen to
        // open from its type.
        connectionViewModel.messageEvent.observeEvent(this) { section ->
            onJourneyDetailsClicked(section)
        }

        // Each event opens the transfer duration dialog built by `onPartialSearchClicked`.
        connectionViewModel.infoEvent.observeEvent(this) { config ->
            onPartialSearchClicked(config)
        }

        setFragmentResultListener("ConnectionDetailsScreen.TRIP_SAVED", ConnectionDetailsArgsListener(this))

        // Set on every creation, so after a rotation the view model sees the new orientation.
        connectionViewModel.screenLandscape.value = AppUtils.isLandscape(requireContext())

        val onScreenCaptured = ScreenCapturedHandler(this)
        // The screen capture API exists only from API 34. Older devices get no callback, so the
        // `screenCapture` snackbar gets no input there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // replace a previously registered callback
            screenCaptureCallback?.let {
                requireActivity().unregisterScreenCaptureCallback(it)
            }

            val callback = ScreenCaptureListener(onScreenCaptured)

            // The callback runs on the activity's main executor and is unregistered again in
            // `onDestroy`.
            requireActivity().registerScreenCaptureCallback(requireActivity().mainExecutor, callback)
            screenCaptureCallback = callback
        }

        // Results from the duration dialog opened by `onPartialSearchClicked` arrive under this
        // request key.
        setFragmentResultListener(
            "EditDurationScreen.requestKey", SectionArgsInvoker(
                ThreeArgLaunchAction(this)
            )
        )

        // refresh the route if the flag is set
        if (true == arguments?.getBoolean("refreshOnShow", false)) {

            connectionViewModel.refresh()
            // The flag is removed after the refresh. The arguments bundle is kept across
            // recreation, so without this a rotation would refresh again.
            arguments?.remove("refreshOnShow")
        }

    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Unregistered before `super.onDestroy()`, while `requireActivity()` still returns the
            // host activity.
            screenCaptureCallback?.let { requireActivity().unregisterScreenCaptureCallback(it) }
            screenCaptureCallback = null
        }
        super.onDestroy()
    }

    /**
     * Only the two section types below open a screen; any other `DurationSource` is ignored.
     */
    private fun onJourneyDetailsClicked(section: DurationSource) {
        when (section) {
            is JourneyConSection -> {
                val navigator = ViaRequestNavigator.of(this)
                val activity = requireActivity()
                val journey = section.journey
                val stopSequence = section.stops
                // only the first and the last stop of the section are relevant
                val relevantStops = stopSequence.copy(
                    stops = listOf(stopSequence.stops.first(), stopSequence.stops.last())
                )
                // The journey details screen that reads the journey and the relevant stops below.
                val journeyDetails = JourneyDetailsScreen()
                val bundle = Bundle()
                // The journey and the trimmed stop sequence go into the same bundle for the
                // journey details screen to read.
                MyTrainArguments.putJourney(bundle, activity, journey)
                BundleStorage.putSerializedState(
                    bundle,
                    "de.talnolor.ui.viewmodel.JourneyDetailsViewModel.EXTRA_RELEVANT_STOPS",
                    activity.activitySharedViewModel(),
                    relevantStops,
                    StopSequence.serializer()
                )
                journeyDetails.arguments = bundle
                navigator.showScreen(journeyDetails, 7)
            }
            is GisConSection -> {
                // Nothing opens while the view model holds no connection. Both the tapped section
                // and the whole connection are passed on.
                connectionViewModel.connectionFlow.value?.let {
                    val navigator = ViaRequestNavigator.of(this)
                    val individualDetails = IndividualTransportDetailsFragment()
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "de.talnolor.nxt.individual.EXTRA_CON_SECTION",
                        JsonParcel(JsonParcel.Payload.FromSerializableX(section, GisConSection.serializer()))
                    )
                    bundle.putParcelable(
                        "de.talnolor.nxt.individual.EXTRA_CONNECTION",
                        JsonParcel(JsonParcel.Payload.FromSerializableX(it, Connection.serializer()))
                    )
                    individualDetails.arguments = bundle
                    navigator.showScreen(individualDetails, 7)
                }
            }
        }
    }

    private fun onPartialSearchClicked(config: PartialSearchConfiguration) {
        val durationDialogFragment = EditTransferDurationFragment()
        // The `durations` list is a fixed literal, so `firstOrNull()` gives 5 and the selection
        // key is always written.
        val durations = listOf(5, 10, 15, 30, 45, 60)
        val defaultDuration = durations.firstOrNull()

        val bundle = Bundle().apply {
            putParcelable(
                "ARG_DURATION_VARIANTS",
                JsonParcel(JsonParcel.Payload.FromSerializableX(durations, ListSerializer(Int.serializer())))
            )
            if (defaultDuration != null) {
                putInt("ARG_DURATION_SELECTION", defaultDuration)
            }
            // The section index and the two availability flags come straight from the view model's
            // event.
            putInt("ARG_SECTION_INDEX", config.sectionIndex)
            putBoolean("ARG_HAS_EARLIER_ARRIVALS", config.earlierArrival)
            putBoolean("ARG_HAS_LATER_DEPARTURES", config.laterDeparture)
        }

        durationDialogFragment.arguments = bundle

        ViaRequestNavigator.of(this@ConnectionDetailsFragment)
            .showScreen(durationDialogFragment, 7)
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // Nothing below the snackbars is drawn until a connection is present.
        val connectionState = connectionViewModel.connectionFlow.observeAsState()

        // The snackbars are composed before the null check, so their events are handled even
        // before a connection is present.
        MyTripsSnackbar()
        RefreshErrorSnackBar()
        ScreenCapturedSnackbar()

        connectionState.value?.let { connection ->
            // The banners' locations: the route's points first, then the departure and the destination.
            val bannerLocations = remember(connection) {
                // `remember` keyed on the connection rebuilds this list only for a new connection,
                // and `listOfNotNull` drops endpoints that fail to map. For example, 3 geo points,
                // a mapped departure and an unmapped destination give 4 locations.
                connection.getAvailableGeoPoints().map { TrmLocation(it, TrmLocationType.POLYGON) } + listOfNotNull(
                    TrmLocationMapper.toTrmLocation(connection.getDepartureLocation().location, TrmLocationType.DEPARTURE),
                    TrmLocationMapper.toTrmLocation(connection.getArrivalLocation().location, TrmLocationType.DESTINATION),
                )
            }
            // The banner is placed in the same `Box` as the details container and takes the same
            // locations.
            Box {
                ConnectionDetailsContainer { maxHeight, title ->
                    ConnectionSection(maxHeight, title, connection, bannerLocations)
                }
                BannerWithHeight(position = TrmBannerPosition.CONNECTION_DETAILS_BOTTOM, items = bannerLocations) {}
            }
        }
    }

    @Composable
    fun MyTripsSnackbar() {
        val pastTripEvent = connectionViewModel.showEvent.observeAsState()
        val myTripsMessage = connectionViewModel.resultEvent.observeAsState()
        val snackbarHostState = LocalSnackbarHostState.current
        val pastTripText = stringResource(R.string.nxt_my_trips_text_trips_in_the_past_cannot_be_saved)
        val savedText = stringResource(R.string.nxt_connection_details_text_trip_has_been_saved_in_my_trips)
        val removedText = stringResource(R.string.nxt_connection_details_text_trip_has_been_removed_from_my_trips)
        val errorText = stringResource(R.string.nxt_general_errorstate_check_connection)

        LaunchedEffect(myTripsMessage.value) {
            myTripsMessage.value?.consume()?.let { result ->
                val text = if (result.isSaved) savedText else removedText
                // An error wins over the saved or removed text, whatever `isSaved` says.
                snackbarHostState.showSnackbar(if (result.error != null) errorText else text)
            }
        }

        LaunchedEffect(pastTripEvent.value) {
            if (pastTripEvent.value?.consume() != null) {
                snackbarHostState.showSnackbar(pastTripText)
            }
        }
    }

    @Composable
    fun RefreshErrorSnackBar() {
        val refreshError = connectionViewModel.refreshError.observeAsState()
        val error = remember(refreshError.value) { refreshError.value?.consume() }
        val showRefreshErrorMessage = error?.formatMessage()
        val snackbarHostState = LocalSnackbarHostState.current

        LaunchedEffect(refreshError.value, showRefreshErrorMessage) {
            if (showRefreshErrorMessage != null) {
                snackbarHostState.showSnackbar(showRefreshErrorMessage)
            }
        }
    }

    @Composable
    fun ScreenCapturedSnackbar() {
        val screenCaptured = connectionViewModel.screenCapture.observeAsState()
        val snackbarHostState = LocalSnackbarHostState.current
        // Treated as not saved until the LiveData first emits.
        val savedAsMyTrip = connectionViewModel.isSavedAsMyTrip().observeAsState(false)
        val showMyTripDetailsMessage = stringResource(R.string.nxt_connection_details_text_use_my_trip_to_save_connection)
        val saveActionLabel = stringResource(R.string.nxt_connection_details_button_save_connection)

        LaunchedEffect(screenCaptured.value) {
            // only offer saving when the connection is not yet saved
            if (screenCaptured.value?.consume() == null || savedAsMyTrip.value) {
                return@LaunchedEffect
            }
            // Suspends until the snackbar is dismissed or its action is tapped. Only the action
            // tap saves the trip.
            val result = snackbarHostState.showSnackbar(showMyTripDetailsMessage, saveActionLabel)
            if (result == SnackbarResult.ActionPerformed) {
                connectionViewModel.updateMyTrip()
            }
        }
    }

    override fun getScreenName(): DestinationInputType {
        return screenType
    }

    @Composable
    fun ConnectionSection(
        maxHeight: Float,
        title: String,
        connection: Connection,
        bannerLocations: List<TrmLocation>,
        onItemClick: (Int) -> kotlin.Unit = remember { DefaultItemClickHandler() },
    ) {
        val repository = fragmentSharedViewModel()
        // A single item provider, told whether the device is currently in portrait orientation.
        val items = listOf(
            ConnectionDetailsItems.ItemProvider(connection, AppUtils.isPortrait(requireContext()))
        )
        val onClick = remember(connection, this) { SectionClickHandler(onItemClick, connection, this) }
        ConnectionDetailsScreen(
            modifier = Modifier.fillMaxSize(),
            title = title,
            maxHeight = maxHeight,
            onItemClick = onClick,
            repository = repository,
            itemsProvider = items,
            bannerLocations = bannerLocations,
        )
    }

    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig {
        val connectionState = connectionViewModel.connectionFlow.observeAsState()
        val tariffState = configViewModel.tariffs.observeAsState()
        val maxHeight = connectionViewModel.expanded.observeAsState(false)

        return if (maxHeight.value) {
            defaultConfig.copy(
                contentSlot = { ConnectionDetailOverlay(connectionState.value, tariffState.value) }
            )
        } else {
            defaultConfig
        }
    }
}
