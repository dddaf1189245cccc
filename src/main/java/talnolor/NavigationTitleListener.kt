/*
 * Sets the action bar title of the fragment's activity from destination.d, and does nothing unless
 * that activity is a ComposeBaseActivity with an action bar.
 */
package talnolor

import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavigationTitleListener(private val fragment: SubscriptionNavFragment) : NavController.OnDestinationChangedListener {
    override fun a(navController: NavController, destination: NavDestination) {
        (fragment.activity as? ComposeBaseActivity)?.supportActionBar?.setTitle(destination.d)
    }
}
