/*
 * Hands navigated back-stack entries to b().h and popped ones to b().e, and keeps a Compose state
 * flag, isTransitioning, that a pop raises and the next call to d lowers.
 */
package talnolor

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

@Navigator.Name("composable")
class ComposableNavigator :
    Navigator<ComposableNavigator.ComposableDestination>() {
    override fun d(
        entries: List<NavBackStackEntry>,
        navOptions: androidx.navigation.g?,
    ) {
        entries.forEach { entry ->
            b().h(entry)
        }
        // Cleared only after every entry has been passed on, so readers of the flag see false once
        // the push is complete.
        isTransitioning.value = false
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean,
    ) {
        b().e(popUpTo, savedState)
        // Raised after the pop is handed off and left true until d runs again, since no other
        // shown code resets it.
        isTransitioning.value = true
    }

    override fun createDestination(): ComposableDestination =
        ComposableDestination(this, DestinationContents.empty)

    /**
     * NavDestination specific to [ComposableNavigator]
     */
    class ComposableDestination(
        navigator: ComposableNavigator,
        val content: DestinationContent,
    ) : NavDestination(navigator)

    internal val isTransitioning = mutableStateOf(false)
}
