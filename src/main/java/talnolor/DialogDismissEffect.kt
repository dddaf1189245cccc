package talnolor

import androidx.compose.runtime.State

/**
 * Completes the transitions of entries that are neither on the back stack nor still shown as a dialog.
 */
suspend fun DialogDismissEffect(
    transitionsInProgress: State<Set<NavBackStackEntry>>,
    dialogNavigator: DialogNavigator,
    dismissingDialogs: EventChannel<NavBackStackEntry>
) {
    // An entry is completed only after it has left the back stack and its dialog is no longer
    // composed. Otherwise it waits for a later run.
    transitionsInProgress.value.forEach { entry ->
        if (!dialogNavigator.state.backStack.value.contains(entry) &&
            !dismissingDialogs.contains(entry)
        ) {
            dialogNavigator.state.markTransitionComplete(entry)
        }
    }
}
