/*
 * Function object that builds a new live navigation map content from the screen's required context
 * on each call.
 */
package talnolor

import de.talnolor.navigation.map.LiveNavigationMapContent

class LiveNavigationMapProvider(private val fragment: LiveNavigationMapScreen) : () -> LiveNavigationMapContent {

    override fun invoke(): LiveNavigationMapContent {
        return LiveNavigationMapContent(fragment.requireContext())
    }
}
