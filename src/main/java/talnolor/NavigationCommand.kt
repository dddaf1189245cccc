/*
 * Defines the navigation commands as a closed set, so a when over them can be checked
 * exhaustively. The object cases override toString to print their bare name.
 */
package talnolor

sealed interface NavigationCommand {
    data class GrantMultiplePermissions(val permissions: List<String>) : NavigationCommand
    data class GrantPermission(val permission: String) : NavigationCommand
    data object OpenDeviceLocationSettings : NavigationCommand {
        override fun toString(): String = "OpenDeviceLocationSettings"
    }
    data object EndNavigation : NavigationCommand {
        override fun toString(): String = "EndNavigation"
    }
    data class StartNewNavigation(val newReconstructionId: String) : NavigationCommand
    data object SearchForAlternative : NavigationCommand {
        override fun toString(): String = "SearchForAlternative"
    }
}
