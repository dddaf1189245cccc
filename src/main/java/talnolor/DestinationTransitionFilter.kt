/*
 * Acts as a function from a navigation event to an animation spec by delegating to one of two
 * caller-supplied functions. The choice depends on two shared Boolean states read at call time, so
 * the same event can get a different spec as those states change.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * Picks the transition for the entry of [SubscriptionSource.Event]: [enterTransition] while the
 * navigator is not transitioning and [animationFlag] is unset, [exitTransition] otherwise.
 */
internal class DestinationTransitionFilter(
    private val navigationState: ComposableNavigator,
    private val exitTransition: (SubscriptionSource.Event) -> NavAnimSpec,
    private val enterTransition: (SubscriptionSource.Event) -> NavAnimSpec,
    private val animationFlag: MutableState<Boolean>
) : (SubscriptionSource.Event) -> NavAnimSpec {
    override fun invoke(event: SubscriptionSource.Event): NavAnimSpec {
        // These are unchecked casts: an entry that is not a NavBackStackEntry, or a destination
        // that is not a ComposableDestination, throws ClassCastException here.
        val entry = event.entry() as NavBackStackEntry
        val destination = entry.destination as ComposableNavigator.ComposableDestination
        // Both states are read on every call rather than captured at construction, and either one
        // being true sends the call to the second branch.
        if (!navigationState.isTransitioning.value && !animationFlag.value) {
            for (parent in destination.hierarchy) {
                when (parent) {
                    is ComposableNavigator.ComposableDestination -> parent.exitTransition
                    is DialogNavigator.Destination -> parent.exitTransition
                    else -> null
                }
            }
            return enterTransition(event)
        } else {
            for (parent in destination.hierarchy) {
                when (parent) {
                    is ComposableNavigator.ComposableDestination -> parent.enterTransition
                    is DialogNavigator.Destination -> parent.enterTransition
                    else -> null
                }
            }
            return exitTransition(event)
        }
    }
}
