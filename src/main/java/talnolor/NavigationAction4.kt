/*
 * Sealed set of events for a navigation screen, so a when over them can be exhaustive. Most are
 * payload-free data objects; three data classes carry a user-message action type, a permission
 * string to queue and an instruction page index.
 */
package talnolor

internal sealed interface NavigationAction {
    data object OnNavigationStartUp : NavigationAction

    data object OnEndNavigationClick : NavigationAction

    data object OnNavigationEndConfirmed : NavigationAction

    data object OnNavigationEndDialogDismissed : NavigationAction

    data object OnNavigationClosed : NavigationAction
    data object OnTripDetailsClick : NavigationAction
    data object OnWalkingDirectionsClick : NavigationAction
    data object OnTicketInfoClick : NavigationAction
    data class OnUserMessageActionClick(val userMessageActionType: UserMessageActionType) : NavigationAction
    data object OnUserMessageDialogDismissed : NavigationAction
    data object OnPermissionDialogDismissed : NavigationAction
    data class OnAddPermissionToVisibleDialogQueue(val permission: String) : NavigationAction
    data object OnAllPermissionDialogDismissed : NavigationAction
    data object OnUpdatePermissionsToBeGranted : NavigationAction
    data object OnGoToCurrentInstructionClick : NavigationAction
    /**
     * index is the position of the instruction page that was selected.
     */
    data class OnInstructionPageSelected(val index: Int) : NavigationAction
}
