package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Displays the [Dialog] destinations on the back stack of the [dialogNavigator].
 *
 * @param dialogNavigator The navigator to navigate between entries with a [Dialog] destination
 */
@Composable
fun DialogHost(dialogNavigator: DialogNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()
    val backStack by dialogNavigator.state.backStack.collectAsState()

    // Show all elements of backStack and register callback to handle dispose.
    val isInspecting = LocalInspectionMode.current
    // Rebuilt whenever backStack changes. Only entries at least STARTED are shown, but inspection
    // mode shows every entry.
    val dialogsInBackStack = remember(backStack) {
        backStack.filter {
            isInspecting ||
                it.lifecycle.currentState.isAtLeast(
                    Lifecycle.State.STARTED
                )
        }.toEventChannel<NavBackStackEntry>()
    }
    // Adds entries back to the shown list when their effect is disposed while their lifecycle is
    // CREATED.
    DialogLayoutListener(dialogsInBackStack, backStack)

    // Dismiss handling
    val transitionsInProgress = dialogNavigator.state.transitionsInProgress.collectAsState()
    // Holds entries whose dialog content is currently composed. It is remembered without a key, so
    // it survives back stack changes.
    val dismissingDialogs =
        remember {
            eventChannelOf<NavBackStackEntry>()
        }

    // Show any current dialog destination.
    dialogsInBackStack.forEach { entry ->
        val destination = entry.destination as DialogNavigator.Destination
        Dialog(
            onDismissRequest = { dialogNavigator.dismiss(entry) },
            properties = destination.dialogProperties
        ) {
            // Track the entry as being shown while its dialog content is composed
            DisposableEffect(entry) {
                dismissingDialogs.add(entry)
                onDispose {
                    // Once the content leaves composition, the entry's transition completes and it
                    // stops counting as shown.
                    dialogNavigator.onTransitionComplete(entry)
                    dismissingDialogs.remove(entry)
                }
            }
            entry.LocalOwnersProvider(saveableStateHolder) {
                destination.content(entry)
            }
        }
    }

    // Restarts whenever the set of in-progress transitions changes.
    LaunchedEffect(transitionsInProgress.value, dismissingDialogs) {
        DialogDismissEffect(transitionsInProgress, dialogNavigator, dismissingDialogs)
    }
}

@Composable
private fun DialogLayoutListener(
    dialogsInBackStack: EventChannel<NavBackStackEntry>,
    backStack: List<NavBackStackEntry>
) {
    val isInspecting = LocalInspectionMode.current
    backStack.forEach { entry ->
        DisposableEffect(entry.lifecycle) {
            // Shows entries that reach STARTED after the back stack was composed.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START && !dialogsInBackStack.contains(entry)) {
                    dialogsInBackStack.add(entry)
                }
            }
            entry.lifecycle.addObserver(observer)
            onDispose {
                entry.lifecycle.removeObserver(observer)
                // Only entries left in CREATED are shown again, unless in inspection mode.
                if (isInspecting || entry.lifecycle.currentState == Lifecycle.State.CREATED) {
                    dialogsInBackStack.add(entry)
                }
            }
        }
    }
}
