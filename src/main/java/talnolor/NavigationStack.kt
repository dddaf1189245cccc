package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.NavigationAction

/**
 * A navigation stack of the main activity: a menu action whose screens stand on a back stack of
 * their own. Stacks are Kotlin objects, so that a saved stack can be found again by its class.
 */
interface NavigationStack : NavigationAction {
    /**
     * Shows the stack's first screen through the given navigation.
     */
    fun populate(activity: FragmentActivity, screenNavigation: ViewNavigation)
}
