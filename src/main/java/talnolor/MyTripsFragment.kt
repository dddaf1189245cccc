/*
 * Shows the saved trips screen: grouped trip cards, a header while onboarding, an empty state, a
 * removal confirmation dialog and a snackbar with the outcome of a removal. Card buttons only call
 * the view model, and the fragment reacts through openTripEvent, subscribed in onCreate, by
 * opening either connection details or a commuter overview. Each onResume rechecks the
 * notification permission and launches a notification state update. It also launches a trip
 * refresh, but only when the repository is a MyTripsNotificationService. Content reads all view
 * model state as Compose state, so changes in the view model recompose the screen.
 */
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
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
import kotlin.Unit

class MyTripsFragment : BaseComposeFragment() {
    override val screenType: DestinationInputType = DestinationInputType.MY_TRIPS

    /**
     * Scoped to this fragment, so it survives configuration changes and is shared by onCreate,
     * onResume and every composable here.
     */
    val viewModel: MyTripsViewModel by viewModels()

    /** An individual trip opens its connection's details, a commuter trip its overview. */
    private fun openTripDetails(item: TripItem) {
        // The when is used as an expression, so it must cover every TripItem subtype for this to
        // compile.
        val screen: BaseComposeFragment = when (item) {
            is IndividualTripItem -> ConnectionDetailsFragment.create(requireActivity(), item.connection)
            is CommuterTripItem -> {
                val overviewScreen = CommuterOverviewScreen()
                val arguments = Bundle()
                // The commuter item reaches the screen as a JsonParcel that holds it serialized
                // with CommuterTripItem's serializer, under this fixed key string.
                arguments.putParcelable(
                    "de.talnolor.nxt.mytrip.CommuterNotificationsConnectionOverviewScreen.MYTRIPSITEM",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(item, CommuterTripItem.serializer())),
                )
                overviewScreen.arguments = arguments
                overviewScreen
            }
        }
        ViaRequestNavigator.of(this).showScreen(screen, 7)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so there is one observer
        // per fragment instance; navigation runs only from this event, not from the card's click
        // lambda.
        viewModel.openTripEvent.observeEvent(this) { openTripDetails(it) }
    }

    override fun onResume() {
        super.onResume()
        val permissionViewModel = viewModel
        // Checked on every resume, so a permission granted or revoked outside the app while this
        // screen was paused is picked up; the value is set before updateNotificationState is
        // launched.
        permissionViewModel.notificationsPermitted.value =
            AppUtils.hasPermission(permissionViewModel.getApplication<Application>(), "android.permission.POST_NOTIFICATIONS")
        permissionViewModel.viewModelScope.launch { permissionViewModel.updateNotificationState() }
        val refreshViewModel = viewModel
        // Only trips with push subscriptions are refreshed; local trips skip the network refresh and
        // return early.
        if (refreshViewModel.repository !is MyTripsNotificationService) {
            return
        }
        refreshViewModel.viewModelScope.launch { refreshViewModel.refreshTrips() }
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        val trips = viewModel.notifications.collectAsState()
        // isOnboarding and enabledTrips start as null until their flows emit, which keeps the
        // header hidden on the first frame.
        val isOnboarding = viewModel.isOnboarding.collectAsState(initial = null)
        val enabledTrips = viewModel.enabledTripsObservable.collectAsState(initial = null)
        val removeDialog = viewModel.removeDialog.collectAsState()
        val snackbarHostState = LocalSnackbarHostState.current
        // Strings are resolved during composition because the snackbar effect below runs as a
        // coroutine, where stringResource cannot be called.
        val tripRemovedMessage = stringResource(id = R.string.nxt_connection_details_text_trip_has_been_removed_from_my_trips)
        val tripRefreshError = stringResource(id = R.string.nxt_general_errorstate_check_connection)
        val removeResult = viewModel.removeResult.observeAsState()
        val errorMessage = viewModel.errorObservable.collectAsState()

        // The dialog shows until the user confirms or dismisses it; both clear the request.
        removeDialog.value?.let { selectedTrip ->
            showRemoveDialog(onConfirm = { viewModel.remove(selectedTrip) })
        }

        // Reports the outcome of a removal once, when it arrives
        LaunchedEffect(removeResult.value) {
            // Nothing is shown until a removal has produced a result.
            val success = removeResult.value?.consume() ?: return@LaunchedEffect
            // showSnackbar suspends until the snackbar is dismissed; a failed removal reuses the
            // check-connection error text.
            snackbarHostState.showSnackbar(if (success) tripRemovedMessage else tripRefreshError)
        }

        val scrollState = rememberScrollState()
        ContentColumn(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .screenInsets()
                .padding(paddingValues)
                .verticalScroll(scrollState),
        ) {
            // The header appears only while onboarding is true and enabledTrips is false or has
            // not emitted yet.
            if (isOnboarding.value == true && enabledTrips.value != true) {
                showHeader()
            }
            // An error hides the list even when trips are loaded.
            if (errorMessage.value != null || trips.value.isEmpty()) {
                showEmptyState()
            } else {
                trips.value.forEach { group ->
                    showRepeatingSection(group)
                    // Each item gets a new empty action list on every recomposition, and its
                    // Column semantics and its TripCard share that list.
                    group.items.forEach { showTripItem(it, ArrayList()) }
                }
            }
        }
    }

    @Composable
    override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stringResource(id = R.string.nxt_my_trips_header_my_trips),
        )
    }

    @Composable
    fun CanvasHostScope.CanvasSectionWrapper(content: @Composable SectionScope.() -> Unit) {
        CanvasLvl2 {
            CanvasColumn(content = content)
        }
    }

    @Composable
    fun CanvasHostScope.showHeader() {
        CanvasLvl2 {
            CanvasColumn {
                Text(text = stringResource(id = R.string.nxt_my_trips_header_import))
                Text(text = stringResource(id = R.string.nxt_my_trips_header_create))
                // Receives the same state holder that onResume updates, so the hint follows the
                // latest permission check.
                NotificationPermissionHint(viewModel.notificationsPermitted)
            }
        }
    }

    @Composable
    fun CanvasHostScope.showEmptyState() {
        CanvasLvl2 {
            CanvasColumn {
                Text(text = stringResource(id = R.string.nxt_my_trips_headline_empty))
            }
        }
    }

    @Composable
    fun CanvasHostScope.showRepeatingSection(trip: TripGroup) {
        CanvasSectionWrapper {
            val dateText = trip.date?.getDateText(DateFormat.SHORT)
            // A group without a date is titled as repeating trips.
            val title = dateText?.get() ?: stringResource(id = R.string.nxt_my_trips_headline_repeating_trips)
            val locale = LocalConfiguration.current.locales[0]
            // Capitalizes the first letter in the app's locale
            Text(text = title.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() })
        }
    }

    @Composable
    fun CanvasHostScope.showTripItem(
        item: TripItem,
        customActions: ArrayList<CustomAccessibilityAction>,
    ) {
        // The custom accessibility actions sit on the Column around the card, so they apply to the
        // whole item.
        Column(modifier = Modifier.semantics { this.customActions = customActions }) {
            val buttonText = stringResource(
                id = when (item) {
                    is IndividualTripItem -> R.string.nxt_my_trips_button_show_trip
                    is CommuterTripItem -> R.string.nxt_my_trips_button_show_connections
                }
            )
            val removeTripContentDescription = stringResource(id = R.string.nxt_a11y_notification_card_headline_remove_saved_trip)
            CanvasLvl2 {
                TripCard(
                    item = item,
                    buttonText = buttonText,
                    removeContentDescription = removeTripContentDescription,
                    customActions = customActions,
                    onButtonClick = { viewModel.openTrip(item) },
                    onRemoveClick = { viewModel.requestRemoval(item) },
                )
            }
        }
    }

    @Composable
    fun showRemoveDialog(onConfirm: () -> Unit) {
        // Confirm runs the given callback, while Cancel and a dismissal outside the dialog take
        // the same path through dismissRemoveDialog.
        AlertDialog(
            title = { Text(text = stringResource(id = R.string.nxt_my_trips_popup_header_remove_trip)) },
            text = { Text(text = stringResource(R.string.nxt_my_trips_popup_text_are_you_sure_you_want_to_proceed)) },
            confirmButton = {
                TextButton(onClick = onConfirm) { Text(text = stringResource(R.string.nxt_my_trips_popup_button_remove)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissRemoveDialog() }) {
                    Text(text = stringResource(id = R.string.nxt_my_trips_popup_button_cancel))
                }
            },
            onDismissRequest = { viewModel.dismissRemoveDialog() },
        )
    }
}
