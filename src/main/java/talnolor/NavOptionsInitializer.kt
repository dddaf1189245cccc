/*
 * Options block that turns on launchSingleTop, so a destination already on top is not stacked
 * again.
 */
package talnolor

import kotlin.Unit
import androidx.navigation.NavOptionsBuilder

class NavOptionsInitializer : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
