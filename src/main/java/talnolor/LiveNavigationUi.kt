/*
 * Compose UI for live navigation. NavigationContent collects the view model's state, hands it the
 * trip context and hosts LiveNavigationScreen inside a first-level canvas. LiveNavigationScreen
 * registers two launchers, one for runtime permissions and one for settings screens, and requests
 * permissions on first composition. It then layers the permission dialogs, the end dialog, the
 * message snackbar and the content for the current NavigationState. Every user action leaves
 * through onAction as a LiveNavigationEvent, and launcher results come back the same way as
 * PermissionResult or IntentResult.
 */
package talnolor

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.siemens.live.navigation.ui.nxt.R
import org.koin.androidx.compose.koinViewModel

/**
 * Live navigation content for the given [tripContext].
 *
 * @param tripContext Trip context handed to the view model.
 * @param onLiveNavigationEvent Receiver of the live navigation events.
 */
@Composable
fun CanvasScope.NavigationContent(
    tripContext: TripContext,
    onLiveNavigationEvent: (LiveNavigationEvent) -> Unit,
    viewModel: LiveNavigationViewModel = koinViewModel(),
    modifier: Modifier,
) {
    // Each new state recomposes this function, and the canvas reads uiState.value at that moment,
    // so the screen always gets the latest state.
    val uiState = viewModel.uiState.collectAsState()

    // Keyed on tripContext, so the view model is given the context on first composition and again
    // only when a non-equal context arrives, not on every recomposition.
    LaunchedEffect(tripContext) {
        viewModel.setTripContext(tripContext)
    }

    Column(modifier) {
        CanvasLvl1(null) {
            LiveNavigationScreen(
                state = uiState.value,
                uiEvents = viewModel.uiEvents,
                onAction = onLiveNavigationEvent,
            )
        }
    }
}

@Composable
fun CanvasScope.NavigationCanvas(
    state: NavigationUiState,
    onAction: (LiveNavigationEvent) -> Unit,
) {
    CanvasLvl2 {
        CanvasBody {
            NavigationPlaceholder()
            TripDetailsActionBar(onAction = onAction)
        }
    }
}

@Composable
fun EndNavigationDialog(
    onAction: (LiveNavigationEvent) -> Unit,
) {
    // Confirming emits EndNavigation and declining emits Dismiss. Remembering the lambdas under
    // onAction keeps the same instances across recompositions while the callback stays the same.
    ConfirmationDialog(
        null,
        title = stringResource(id = R.string.title_end_navigation),
        message = stringResource(id = R.string.would_you_like_to_end_the_live_navigation),
        positive = stringResource(id = R.string.action_end_navigation),
        negative = stringResource(id = R.string.action_no),
        onPositive = remember(onAction) { { onAction(LiveNavigationEvent.EndNavigation) } },
        onNegative = remember(onAction) { { onAction(LiveNavigationEvent.Dismiss) } },
    )
}

@Composable
fun CanvasScope.NavigationStateContent(
    navigation: NavigationUiState,
    onAction: (LiveNavigationEvent) -> Unit,
) {
    // Stopped and DestinationReached are matched by type because they carry data: Stopped passes
    // its details to the banner, and DestinationReached passes the whole UI state to the canvas.
    when (val state = navigation.state) {
        NavigationState.Loading -> ShowContent()
        NavigationState.Navigating -> NavigatingContent(
            onAction = onAction,
        )
        // The retry button only emits Retry. Any new load has to come back through a later state.
        NavigationState.Error -> ErrorMessageLayout(
            onRetryClicked = remember(onAction) { { onAction(LiveNavigationEvent.Retry) } },
        )
        is NavigationState.Stopped -> TrainBanner(
            details = state.details,
            onAction = onAction,
        )
        is NavigationState.DestinationReached -> NavigationCanvas(
            state = navigation,
            onAction = onAction,
        )
    }
}

@Suppress("LongMethod")
@Composable
fun CanvasScope.LiveNavigationScreen(
    state: NavigationUiState,
    uiEvents: UiEventFlow,
    onAction: (LiveNavigationEvent) -> Unit,
) {

    val context = LocalContext.current
    // The composition's context must itself be a ComponentActivity. A wrapped context makes this
    // cast throw.
    val currentActivity = context as ComponentActivity
    // Opens this app's details page in system settings, using a "package" URI built from the
    // package name. Permission dialogs launch it from their negative button.
    val appSettingsIntent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", currentActivity.packageName, null)
    )

    // Opens the system location settings. It is launched when a UI event arrives.
    val navigationActivity = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    // The granted/denied map is dropped and only PermissionResult is emitted, so whoever handles
    // it has to read the permission state itself.
    val permissionRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = remember(onAction) { { onAction(LiveNavigationEvent.PermissionResult) } }
    )

    val intentResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = remember(onAction) { { onAction(LiveNavigationEvent.IntentResult) } }
    )

    // Keyed on context, so the request runs once for this context with the permission list as it
    // is at that moment. Later changes to state.permissions do not start it again, and an empty
    // list still launches it.
    LaunchedEffect(context) {
        permissionRequest.launch(state.permissions.toTypedArray())
    }

    // Emits KeysChanged on first composition and again whenever state.keys changes by equality.
    LaunchedEffect(state.keys) {
        onAction(LiveNavigationEvent.KeysChanged)
    }

    // The handler ignores the event's content and always opens location settings. Returning from
    // that screen emits IntentResult.
    ObserveUiEvents(uiEvents) {
        intentResult.launch(navigationActivity)
    }

    PermissionRequests(
        state = state,
        onAction = onAction,
        permissionRequest = permissionRequest,
        intentResult = intentResult,
        appSettingsIntent = appSettingsIntent,
        currentActivity = currentActivity,
    )

    // The dialog's buttons only emit events, so it stays visible until a new state clears
    // showEndDialog.
    if (state.showEndDialog) {
        EndNavigationDialog(onAction = onAction)
    }

    // With no message, no snackbar is shown.
    state.message?.let { message ->
        NavigationMessage(
            message = message,
            onAction = onAction,
        )
    }

    NavigationStateContent(navigation = state, onAction = onAction)
}

@Composable
fun NavigationPlaceholder() {
    // small rounded bar centered in a full-width box
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // Draws a 36 by 5 dp pill. The clip comes before the background, so the fill takes the
        // rounded shape.
        Box(
            modifier = Modifier
                .size(36.dp, 5.dp)
                .clip(RoundedCornerShape(100))
                .background(Color(0x3D111118), RectangleShape)
                .padding(top = 5.dp)
        )
    }
}

@Composable
fun TripDetailsActionBar(
    onAction: (LiveNavigationEvent) -> Unit,
) {

    // Each of the three buttons emits exactly one event: ShowDetails, GoToNow or EndNavigation.
    ButtonRow(
        primary = IconContent(
            icon = painterResource(id = de.talnolor.android.nxtcomponents.R.drawable.nxt_connection),
            title = stringResource(id = R.string.action_show_trip_details),
            description = stringResource(id = R.string.content_description_trip_details_icon),
            onClick = remember(onAction) { { onAction(LiveNavigationEvent.ShowDetails) } }
        ),
        secondary = IconContent(
            title = stringResource(id = R.string.action_go_to_now_instruction),
            onClick = remember(onAction) { { onAction(LiveNavigationEvent.GoToNow) } }
        ),
        tertiary = IconContent(
            title = stringResource(id = R.string.action_end_navigation),
            onClick = remember(onAction) { { onAction(LiveNavigationEvent.EndNavigation) } }
        ),
    )
}

@Composable
fun PermissionRequests(
    state: NavigationUiState,
    onAction: (LiveNavigationEvent) -> Unit,
    permissionRequest: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    intentResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    appSettingsIntent: Intent,
    currentActivity: ComponentActivity,
) {

    // distinct() means a permission listed twice gets only one dialog, while each different
    // permission gets its own dialog at the same time. The rationale check returns false both
    // before the first request and after a permanent denial, and in both cases the permission
    // counts as declined.
    state.permissions.distinct().forEach { permission ->
        val isPermissionDeclined: Boolean = !currentActivity.shouldShowRequestPermissionRationale(
            permission
        )
        // The positive button asks again for just this one permission. The negative button opens
        // the app settings page, and returning from it emits IntentResult.
        PermissionDialog(
            null,
            permission = permission,
            isPermissionDeclined = isPermissionDeclined,
            onDismissRequest = remember(onAction) { { onAction(LiveNavigationEvent.Dismiss) } },
            onPositiveClick = remember(onAction, permissionRequest, permission) {
                { permissionRequest.launch(arrayOf(permission)) }
            },
            onNegativeClick = remember(onAction, intentResult, appSettingsIntent) {
                { intentResult.launch(appSettingsIntent) }
            }
        )
    }
}

@Composable
fun NavigationMessage(
    message: UserMessage,
    onAction: (LiveNavigationEvent) -> Unit,
) {
    // The acknowledge callback ignores its argument and always emits AcknowledgeMessage.
    UserMessageSnackbar(
        null,
        message = message,
        onDismiss = remember(onAction) { { onAction(LiveNavigationEvent.DismissMessage) } },
        onAcknowledge = remember(onAction) { { _ -> onAction(LiveNavigationEvent.AcknowledgeMessage) } },
    )
}
