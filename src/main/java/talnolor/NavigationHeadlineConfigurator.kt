/*
 * No-op headline configurator: invoke leaves the given builder untouched and returns Unit.
 */
package talnolor

import de.talnolor.app.menu.NavigationMenuBuilder
import kotlin.Unit

class NavigationHeadlineConfigurator : (NavigationMenuBuilder.HeadlineBuilder) -> Unit {
    override fun invoke(headlineBuilder: NavigationMenuBuilder.HeadlineBuilder) : Unit = Unit
}
