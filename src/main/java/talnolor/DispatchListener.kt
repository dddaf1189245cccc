package talnolor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Told each height the flyout of the live navigation map takes: the map zooms to the navigation's
 * bounds again, so the route stays in view next to the resized flyout.
 */
class DispatchListener(
    private val screen: LiveNavigationMapScreen,
    private val navigationService: NavigationService
) : (Int) -> kotlin.Unit {
    override fun invoke(height: Int) {
        screen.viewLifecycleOwner.lifecycleScope.launch {
            screen.zoomToNavigationBounds(this, navigationService)
        }
    }
}
