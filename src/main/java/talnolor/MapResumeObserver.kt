/*
 * Observer that, on ON_RESUME, zooms the map view model to the flyout's location using the
 * action's zoom level and animation flag, then unregisters itself. Other events are ignored.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import de.talnolor.maps.flyout.FlyoutProvider

class MapResumeObserver(
    private val owner: MapFragment,
    private val flyout: FlyoutProvider,
    private val info: FlyoutAction
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The flyout must be a LocationFlyoutProvider, or this cast throws ClassCastException.
            owner.mapViewModel.zoomToLocation(
                (flyout as LocationFlyoutProvider).location,
                info.zoomLevel,
                info.animated
            )
            // One-shot: stop observing after the first resume
            flyout.lifecycleRegistry.value.removeObserver(this)
        }
    }
}
