/*
 * Runs map screen setup tied to the fragment's view lifecycle. It sets up an accessibility
 * delegate, finds and configures the two flyout views, and then starts observing the map view
 * model, storing the results on the screen object.
 */
package talnolor

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.map.screen.ComposeFlyout
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.flyout.Flyout

class MapInitCoroutine(
        private val fragment: Fragment,
        private val screen: haf.MapFragment,
        private val configuration: MapConfiguration

) {
    suspend fun run() {
        // The block runs again each time the view lifecycle reaches CREATED and is cancelled when
        // it falls below, so each new view gets its own setup.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            val view = screen.viewScreen

            // The planner map gets no custom accessibility delegate
            screen.mapAccessibilityDelegate = if ("planner" == screen.configuration.name)
                null
            else
                MapAccessibilityDelegate(view)
            screen.viewScreen.accessibilityDelegate = screen.mapAccessibilityDelegate
            // findViewById returns null when the layout lacks the view, which leaves flyout null
            // and skips setUpFlyout.
            screen.flyout = screen.viewScreen.findViewById<Flyout>(R.id.view_map_flyout2)?.also {
                screen.setUpFlyout(screen.configuration, it)
            }
            screen.composeFlyout = screen.viewScreen.findViewById<ComposeFlyout>(R.id.view_map_compose_flyout)?.also {
                it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = screen.contentTopMargin
                }
            }

            // Runs last, after the delegate and flyouts are assigned.
            screen.observeMapViewModel(configuration)
        }
    }
}
