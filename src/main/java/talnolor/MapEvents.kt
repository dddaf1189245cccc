/*
 * Shows the map events view inside FragmentContent. It uses a view factory, plus an updater built
 * from the activity, fragment manager, lifecycle owner and both view models.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.talnolor.map.viewmodel.MapViewModel

/**
 * Hosts the map events content, recreating its update callback whenever one of the inputs changes.
 */
@Composable
fun MapEvents(
    activity: FragmentActivity,
    viewLifecycleOwner: oh9,
    fragmentManager: FragmentManager,
    mapViewModel: MapViewModel,
    eventViewModel: MapEventsHolder
) {
    // The factory takes no inputs, so one instance is kept across every recomposition.
    val factory = remember { MapEventsViewFactory() }
    val update = remember(fragmentManager, activity, mapViewModel, viewLifecycleOwner, eventViewModel) {
        MapEventsViewUpdater(fragmentManager, viewLifecycleOwner, eventViewModel, activity, mapViewModel)
    }
    FragmentContent(factory, null, update)
}
