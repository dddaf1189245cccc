/*
 * Function object whose behaviour depends on kind. Kind 0 takes an EntryTransitionScope and walks
 * its entry's destination hierarchy, checking each node against the compose and dialog destination
 * types, then returns null. Any other kind applies SemanticsHelper's property to a SemanticsScope
 * and returns Unit.
 */
package talnolor

import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator

class NavSemanticsFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> run {
            val destination = (o as EntryTransitionScope).entry().destination
            // Throws ClassCastException when the entry's destination is not a
            // ComposeNavigator.Destination.
            val composeDestination = destination as ComposeNavigator.Destination
            val iterator = composeDestination.hierarchy.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next is ComposeNavigator.Destination) {
                    next.javaClass
                } else if (next is ComposeDialogDestination.Destination) {
                    next.javaClass
                }
            }
            null
        }
        else -> {
            SemanticsHelper.applyProperty(o as SemanticsScope)
            Unit
        }
    }
}
