/*
 * Fragment for the commuter notification settings of a trip. It reads a serialized trip item and
 * an expanded flag from its arguments and hands them to the view model, then draws the overview,
 * time frame, connection and disruption sections from the view model's LiveData. User input goes
 * back through view model methods. The view model answers through close and permission-request
 * events, which the fragment handles by popping the back stack or requesting the notification
 * permission. The permission flag is re-checked after each request result and on every resume.
 */
package talnolor

import kotlin.Unit

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.Connection
import de.talnolor.utils.AppUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.get
import de.talnolor.utils.livedata.observeEvent
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Screen for the commuter notification settings of a trip.
 */
class CommuterNotificationsSettingsScreen : ComposeFragmentBase() {
    val viewModel: CommuterSettingsTripsViewModel by viewModels()
    override val screenType: DestinationInputType = DestinationInputType.MY_TRIP_COMMUTER_SETTINGS
    /**
     * Registered in onCreate, which the Activity Result API needs before the fragment is started;
     * reading it before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var subscribeResultLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the key is missing, parcel is null, tripItem stays null and initializeTrips is
        // skipped.
        val parcel = BundleCompat.getParcelable(requireArguments(), COMMUTER_NOTIFICATION_SETTINGS_ITEM, JsonParcel::class.java)
        val tripItem = if (parcel != null) {
            // Two payload kinds are handled. FromSerializableX already holds the object and is
            // cast. FromBundle holds a JSON string that is decoded with the CommuterTripItem
            // serializer; a null string yields a null item.
            when (val content = parcel.content) {
                is JsonParcel.Payload.FromSerializableX<*> -> content.data as CommuterTripItem
                is JsonParcel.Payload.FromBundle ->
                    content.json?.let { Json.decodeFromString(CommuterTripItem.serializer(), it) }
            }
        } else {
            null
        }
        tripItem?.let { viewModel.initializeTrips(it) }
        // Defaults to false when the key is absent; getInstance always stores true.
        viewModel.isExpanded.value = requireArguments().getBoolean(IS_EXPANDED, false)

        // The callback ignores the per-permission result map and re-reads the real
        // POST_NOTIFICATIONS state through AppUtils.
        subscribeResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            viewModel.notificationPermissionGranted.value =
                AppUtils.hasPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
        }
        viewModel.closeEvent.observeEvent(this) { parentFragmentManager.popBackStack() }
        // Runs PermissionRequester with the shared launcher and helper first, then launches the
        // POST_NOTIFICATIONS request directly on the same launcher, so its result goes through the
        // callback above.
        viewModel.requestPermissionEvent.observeEvent(this) {
            lifecycleScope.launch {
                val permissionHelper = NotificationPermissionHelper(requireContext())
                PermissionRequester(subscribeResultLauncher, permissionHelper, null, null).checkAndRequestPermissions()
                subscribeResultLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checking here picks up a permission the user changed in system settings while the
        // screen was in the background.
        viewModel.notificationPermissionGranted.value =
            AppUtils.hasPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val scrollState = rememberScrollState()
        val origin = viewModel.origin.observeAsState()
        val destination = viewModel.destination.observeAsState()
        val weekDays = viewModel.weekDays.observeAsState()
        // Initial values apply until the LiveData emits: EmptyTripStatus for the status and 0 for
        // the maximum time frame.
        val tripStatus = viewModel.tripStatus.observeAsState(EmptyTripStatus)
        val maxTimeFrame = viewModel.maxTimeFrame.observeAsState(0)

        // The background comes before the navigation-bar inset padding, so it also fills the area
        // under the bar; scrolling is applied last, to the full-size column.
        ContentColumn(
            modifier = Modifier
                .background(AppTheme.colors.background.primary)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            CommuterTripOverview(origin, destination, weekDays, tripStatus)

            timeFrameSection(maxTimeFrame.value)

            connectionList()

            disruptionsToggle()
        }
    }

    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarBottomConfig): NavigationBarBottomConfig {
        val isLoading by viewModel.isLoading.observeAsState()
        val isSaveDisabled by viewModel.isSaveDisabled.observeAsState()
        // Loading takes precedence over disabled. For example, isLoading true with isSaveDisabled
        // true gives LOADING. Null values, from LiveData that has not emitted yet, count as false,
        // which gives DEFAULT.
        val buttonState = when {
            isLoading == true -> ActionButtonState.LOADING
            isSaveDisabled == true -> ActionButtonState.DISABLED
            else -> ActionButtonState.DEFAULT
        }
        // The passed defaultConfig is not used; a new config with the save button slot is handed
        // to super and then returned.
        val config = NavigationBarBottomConfig(contentSlot = { SaveButton(buttonState) { viewModel.save() } })
        super.resolveConfig(config)
        return config
    }

    /**
     * The leading icon leaves the screen without calling save.
     */
    @Composable
    override fun getTopBar(): SearchBarConfig = SearchBarConfig(
        variant = SearchVariant.DEFAULT,
        text = stringResource(R.string.nxt_commuter_trip_header_set_up_commuter_trip),
        leadingIcon = painterResource(R.drawable.nxt_chevron_left),
        leadingIconDescription = stringResource(R.string.nxt_a11y_button_close),
        onLeadingIconClick = { parentFragmentManager.popBackStack() },
        showBackground = false,
    )

    @Composable
    fun CanvasHostScope.disruptionsToggle() {
        val enabled by viewModel.disruptionsToggle.observeAsState()
        // Seeded once from the view model's expanded flag and kept across recreation by
        // rememberSaveable; later changes to isExpanded do not reach it. Each section keeps its
        // own copy.
        val expanded = rememberSaveable { mutableStateOf(viewModel.isExpanded.value == true) }

        // The toggle shows unchecked while the LiveData has no value, and every change is
        // forwarded to setDisruptionNotifications.
        val item = ListItemInteractConfig(
            variant = ListItemSize.BIG_TITLE,
            title = stringResource(R.string.nxt_commuter_trip_toggle_button_information_about_disruptions),
            description = stringResource(R.string.nxt_commuter_trip_text_information_about_disruptions_text),
            propertyConfig = ListItemInteractPropertyToggle(
                checked = enabled ?: false,
                onCheckedChange = { viewModel.setDisruptionNotifications(it) },
                enabled = true,
            ),
        )
        CanvasLvl2 {
            CanvasColumn {
                ExpandableListItem(expanded, item)
            }
        }
    }

    @Composable
    fun CanvasHostScope.connectionList() {
        val connections = viewModel.connections.observeAsState().value
        // The whole connection card is left out until the view model publishes a connection list.
        if (connections != null) {
            val expanded = rememberSaveable { mutableStateOf(viewModel.isExpanded.value == true) }
            val selectedConnections = viewModel.selectedConnections.observeAsState()
            CanvasLvl2 {
                CanvasColumn {
                    CommuterConnectionList(expanded, selectedConnections, connections) {
                        viewModel.toggleConnection(it)
                    }
                }
            }
        }
    }

    @Composable
    fun CanvasHostScope.timeFrameSection(maxTimeFrame: Int) {
        val expanded = rememberSaveable { mutableStateOf(viewModel.isExpanded.value == true) }
        val to by viewModel.toText.observeAsState()
        val from by viewModel.fromText.observeAsState()
        var showToPicker by rememberSaveable { mutableStateOf(false) }
        var showFromPicker by rememberSaveable { mutableStateOf(false) }
        val showTimeFrameError = viewModel.showTimeFrameError.observeAsState()
        val timeFrameDuration by viewModel.timeFrameDuration.observeAsState()

        // Built on every composition, even when no error shows. For example, with maxTimeFrame 3
        // and no duration yet, the string gets 3 and an empty string.
        val errorMessage = MessageBoxConfig(
            MessageBoxVariant.ERROR,
            text = stringResource(
                R.string.nxt_commuter_trip_error_time_exceeded,
                maxTimeFrame,
                timeFrameDuration?.get() ?: ""
            ),
        )
        // Both fields only display text; a click sets the flag that opens the matching picker
        // below.
        val inputFields = listOf(
            InputFieldConfig(
                label = stringResource(R.string.nxt_commuter_trip_label_time_frame_from),
                value = TextFieldValue(from?.get() ?: ""),
                onClick = { showFromPicker = true },
            ),
            InputFieldConfig(
                label = stringResource(R.string.nxt_commuter_trip_label_time_frame_to),
                value = TextFieldValue(to?.get() ?: ""),
                onClick = { showToPicker = true },
            ),
        )

        if (showFromPicker) {
            // The picker time is read directly from LiveData rather than observed, and no picker
            // shows while it is null even if the flag is set. onTimeChanged forwards live edits,
            // onTimeSelected forwards the final choice, and onDismiss clears the flag.
            viewModel.fromPickerTime.value?.let { time ->
                CommuterTimePicker(
                    time = time,
                    is24Hour = MainConfig.instance.is24HourFormat(),
                    onTimeSelected = { viewModel.selectFromTime(it) },
                    onTimeChanged = { viewModel.updateFromTime(it) },
                    onDismiss = { showFromPicker = false },
                )
            }
        }
        if (showToPicker) {
            viewModel.toPickerTime.value?.let { time ->
                CommuterTimePicker(
                    time = time,
                    is24Hour = MainConfig.instance.is24HourFormat(),
                    onTimeSelected = { viewModel.selectToTime(it) },
                    onTimeChanged = { viewModel.updateToTime(it) },
                    onDismiss = { showToPicker = false },
                )
            }
        }

        CanvasLvl2 {
            CanvasColumn {
                TimeFrameSection(maxTimeFrame, expanded, inputFields, showTimeFrameError, errorMessage)
            }
        }
    }

    companion object {

        /**
         * Key to store the [CommuterTripItem] in the arguments bundle.
         */
        const val COMMUTER_NOTIFICATION_SETTINGS_ITEM =
            "de.talnolor.nxt.mytrip.CommuterNotificationsSettingsScreen.MYTRIPSITEM"

        /**
         * Key to store the view state of the screen.
         */
        private const val IS_EXPANDED =
            "de.talnolor.nxt.mytrip.CommuterNotificationsSettingsScreen.IS_EXPANDED"

        /**
         * Builds the screen's arguments from a Connection, so the caller needs no bundle keys.
         */
        fun getInstance(connection: Connection): CommuterNotificationsSettingsScreen {
            // Only the departure day is selected, indexed by the day-of-week ordinal. A departure
            // whose day ordinal is 2 gives [false, false, true, false, false, false, false].
            val weekDays = BooleanArray(7) { false }
            weekDays[connection.departureDate.dayOfWeek.ordinal] = true
            // Notifications start enabled; lead time, delay, start time and period stay null.
            val subscription = TripItem.SubscriptionSettings(
                enabled = true,
                selectedDays = weekDays,
                notificationLeadTimeInMinutes = null,
                initialNotificationDelayInMinutes = null,
                startTime = null,
                period = null,
            )
            // Each section adds one via location made from its first stop, always with 0 as the
            // second value.
            val myTripItem = CommuterTripItem(
                from = connection.getDepartureLocation().location.mainOrSelf,
                to = connection.getArrivalLocation().location.mainOrSelf,
                viaLocations = connection.sections.map { ViaLocation(it.firstStop.location, 0) },
                subscriptionSettings = subscription,
            )
            // The item is wrapped as a FromSerializableX payload, which onCreate unwraps by
            // casting. IS_EXPANDED is set to true, so the sections start expanded.
            return CommuterNotificationsSettingsScreen().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        COMMUTER_NOTIFICATION_SETTINGS_ITEM,
                        JsonParcel(JsonParcel.Payload.FromSerializableX(myTripItem, CommuterTripItem.serializer()))
                    )
                    putBoolean(IS_EXPANDED, true)
                }
            }
        }
    }
}
