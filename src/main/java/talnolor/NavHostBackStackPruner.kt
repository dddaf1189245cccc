package talnolor

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator

/**
 * Once the transition has settled on the current back stack entry, completes the transitions of
 * the visible entries and drops the z-indices of every entry except the target one.
 */
class NavHostBackStackPruner(
    val transition: Transition<NavBackStackEntry>,
    val navController: NavHostController,
    val zIndices: MutableObjectFloatMap<String>,
    val visibleEntries: State<List<NavBackStackEntry>>,
    val composeNavigator: ComposeNavigator
){
    operator fun invoke() {
        // Nothing is done while the transition is still animating.
        if (transition.currentState == transition.targetState) {
            // An empty back stack (no current entry) counts as settled too.
            if (navController.currentBackStackEntry == null ||
                transition.targetState == navController.currentBackStackEntry) {
                visibleEntries.value.forEach { entry ->
                    composeNavigator.onTransitionComplete(entry)
                }
                // Keeps only the target's z-index, so entries that have left the screen do not
                // pile up in the map.
                zIndices.removeIf { entryId, _ -> entryId != transition.targetState.id }
            }
        }
    }
}
