/*
 * Builds a suspend handler for navigation effects: close and trip-details effects are forwarded to
 * onEvent as the matching NavigationHeaderAction, the location-settings effect launches the given
 * intent through the activity-result launcher, and any other effect throws
 * NoWhenBranchMatchedException.
 */
package talnolor

import android.content.Intent

fun navigationHeaderEventHandler(
    onEvent: (NavigationHeaderAction) -> Unit,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    intent: Intent
): suspend (LiveNavigationViewModel.NavigationEffect) -> Unit = { event ->
    when (event) {
        LiveNavigationViewModel.NavigationEffect.CloseNavigationScreen -> {
            onEvent(NavigationHeaderAction.Close)
        }
        LiveNavigationViewModel.NavigationEffect.ShowTripDetails -> {
            onEvent(NavigationHeaderAction.ShowTripDetails)
        }
        LiveNavigationViewModel.NavigationEffect.OpenDeviceLocationSettings -> {
            launcher.launch(intent)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
