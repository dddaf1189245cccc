package talnolor

import android.app.Application
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.DateFormat
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.get
import de.talnolor.utils.getDateText
import de.talnolor.utils.livedata.observeEvent
import kotlinx.coroutines.launch

class MyTripsFragment : BaseComposeFragment() {
    override val tab = DestinationInputType.MY_TRIPS

    val viewModel: MyTripsViewModel by viewModels()

    /**
     * Only individual and commuter items open a screen; any other item type returns without
     * navigating.
     */
    private fun openTripDetails(item: TripItem) {
        val screen: BaseComposeFragment = when (item) {
            is IndividualTripItem -> ConnectionDetailsScreen.create(requireActivity(), item.connection)
            is CommuterTripItem -> {
                val overviewScreen = CommuterNotificationsConnectionOverviewScreen()
                val arguments = Bundle()
                // The commuter item travels to the overview screen as a JSON parcel built with its
                // serializer, under the key that screen reads its item from.
                arguments.putParcelable(
                    "de.talnolor.nxt.mytrip.CommuterNotificationsConnectionOverviewScreen.MYTRIPSITEM",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(item, CommuterTripItem.serializer())),
                )
                overviewScreen.arguments = arguments
                overviewScreen
            }
            else -> return
        }
        // The pushed screen always replaces nothing here; the second argument is passed through
        // unchanged for every trip type.
        ScreenNavigation.of(this).push(screen, 7)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed as a one-shot event so a trip is opened once per request, not again when the
        // fragment is recreated.
        viewModel.openTripEvent.observeEvent(this) { openTripDetails(it) }
    }

    override fun onResume() {
        super.onResume()
        val permissionViewModel = viewModel
        // Re-read on every resume because the user may grant or revoke notification permission in
        // system settings while the screen is hidden.
        permissionViewModel.notificationsPermitted.value =
            AppUtils.hasPermission(permissionViewModel.getApplication<Application>(), "android.permission.POST_NOTIFICATIONS")
        // Runs in the view model scope, so the update keeps going if the fragment is paused before
        // it finishes.
        permissionViewModel.viewModelScope.launch { permissionViewModel.updateNotificationState() }
        val refreshViewModel = viewModel
        // Only a remote trip selection is refreshed; local selections skip the network refresh and
        // return early.
        if (refreshViewModel.selectedTrip !is RemoteTripSelection) {
            return
        }
        refreshViewModel.viewModelScope.launch { refreshViewModel.refreshTrips() }
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val trips = viewModel.notifications.collectAsState()
        val isOnboarding = FlowConversions.toFlow(viewModel.selectedTrip.isOnboarding()).collectAsState(initial = null)
        val enabledTrips = viewModel.enabledTripsObservable.collectAsState(initial = null)
        val removeDialog = viewModel.removeDialog.collectAsState()
        val dialogController = LocalDialogController.current
        val tripRemovedMessage = stringResource(id = R.string.nxt_connection_details_text_trip_has_been_removed_from_my_trips)
        val tripRefreshError = stringResource(id = R.string.nxt_general_errorstate_check_connection)
        val refreshStatus = viewModel.refreshStatusObservable.collectAsState()
        val errorMessage = viewModel.errorObservable.collectAsState()

        // Consuming the event means the dialog is shown once per removal request and not again on
        // later recompositions.
        val selectedItem = removeDialog.value?.consume()
        selectedItem?.let { selectedTrip ->
            showRemoveDialog(onConfirm = { viewModel.remove(selectedTrip) })
        }

        // Reports the outcome of the last operation whenever a new dialog event arrives
        LaunchedEffect(removeDialog.value) {
            // Nothing is shown until some operation has produced a result.
            val result = refreshStatus.value ?: return@LaunchedEffect
            // A successful result shows the removed message; any failure shows the connection
            // error text.
            dialogController.showMessage(if (result.success) tripRemovedMessage else tripRefreshError)
        }

        val scrollState = rememberScrollState()
        ScaffoldFrame(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .screenInsets()
                .padding(paddingValues)
                .verticalScroll(scrollState),
        ) {
            // The header is shown only while onboarding is confirmed true and enabled trips are
            // not confirmed true; null while loading hides it.
            if (isOnboarding.value == true && enabledTrips.value != true) {
                showHeader()
            }
            // An error hides any trips and shows the empty state, even if an older list is still
            // held.
            if (errorMessage.value != null || trips.value.isEmpty()) {
                showEmptyState()
            } else {
                trips.value.forEach { group ->
                    showRepeatingSection(group)
                    // Each card gets a fresh, empty action list, which the card may fill for
                    // accessibility.
                    group.items.forEach { showTripItem(it, ArrayList()) }
                }
            }
        }
    }

    @Composable
    override fun topBarConfig(): ToolbarConfig {
        return ToolbarConfig(
            style = ToolbarStyle.DEFAULT,
            title = stringResource(id = R.string.nxt_my_trips_header_my_trips),
            elevated = false,
        )
    }

    @Composable
    fun CanvasScope.CanvasSectionWrapper(content: @Composable SectionScope.() -> Unit) {
        CanvasLvl2 {
            CanvasSection(content = content)
        }
    }

    @Composable
    fun CanvasScope.showHeader() {
        CanvasLvl2 {
            CanvasItem {
                TextItem(text = stringResource(id = R.string.nxt_my_trips_header_import))
            }
            CanvasItem {
                TextItem(text = stringResource(id = R.string.nxt_my_trips_header_create))
            }
            CanvasItem {
                NotificationPermissionHint(viewModel.notificationsPermitted)
            }
        }
    }

    @Composable
    fun CanvasScope.showEmptyState() {
        CanvasLvl2 {
            CanvasItem {
                TextItem(text = stringResource(id = R.string.nxt_my_trips_headline_empty))
            }
        }
    }

    @Composable
    fun CanvasScope.showRepeatingSection(trip: TripGroup) {
        CanvasSectionWrapper {
            val dateText = trip.date?.let { getDateText(it, DateFormat.SHORT) }
            // Groups without a date fall back to the repeating-trips headline.
            val title = dateText?.get() ?: stringResource(id = R.string.nxt_my_trips_headline_repeating_trips)
            val locale = LocaleProvider.getInstance().current().locale
            // Capitalizes the first letter in the app's locale
            TextItem(text = title.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() })
        }
    }

    @Composable
    fun CanvasScope.showTripItem(
        item: TripItem,
        customActions: ArrayList<CustomAccessibilityAction>,
    ) {
        // The same list is handed to the card, so actions it adds are exposed on the whole column.
        Column(modifier = Modifier.semantics { this.customActions = customActions }) {
            val buttonText = stringResource(
                id = when (item) {
                    is IndividualTripItem -> R.string.nxt_my_trips_button_show_trip
                    is CommuterTripItem -> R.string.nxt_my_trips_button_show_connections
                }
            )
            val removeTripContentDescription = stringResource(id = R.string.nxt_a11y_notification_card_headline_remove_saved_trip)
            CanvasCard {
                TripCard(
                    item = item,
                    buttonText = buttonText,
                    removeContentDescription = removeTripContentDescription,
                    customActions = customActions,
                    onButtonClick = { openTripDetails(item) },
                    onRemoveClick = { viewModel.requestRemoval(item) },
                )
            }
        }
    }

    @Composable
    fun showRemoveDialog(onConfirm: () -> Unit) {
        ConfirmationDialog(
            title = stringResource(id = R.string.nxt_my_trips_popup_header_remove_trip),
            message = stringResource(R.string.nxt_my_trips_popup_text_are_you_sure_you_want_to_proceed),
            confirmButtonLabel = stringResource(R.string.nxt_my_trips_popup_button_remove),
            dismissButtonLabel = stringResource(id = R.string.nxt_my_trips_popup_button_cancel),
            onConfirm = onConfirm,
            onDismissRequest = { viewModel.dismissRemoveDialog() },
        )
    }
}
