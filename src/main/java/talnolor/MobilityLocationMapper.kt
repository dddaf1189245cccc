/*
 * Maps location params to list items, dropping duplicate locations and, when the map has a
 * bounding box, ordering them by DistanceComparator from its center.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.maps.LocationParams
import de.talnolor.maps.flyout.LocationListFlyoutProvider
import de.talnolor.model.Location

class MobilityLocationMapper(val flyout: LocationListFlyoutProvider, val context: FragmentActivity) :
    (List<LocationParams>) -> List<MobilityLocationItem> {
    override fun invoke(mobilityLocations: List<LocationParams>): List<MobilityLocationItem> {
        // The HashSet removes duplicates by Location equality but gives no fixed order when no box
        // exists.
        var distinctMobility: Iterable<Location> = mobilityLocations.mapTo(HashSet<Location>()) { it.location }
        flyout.mapViewModel.boundingBox.value?.let { bounds ->
            distinctMobility = distinctMobility.sortedWith(
                DistanceComparator(bounds.center())
            )
        }
        return distinctMobility.map { MobilityLocationItem(context, it) }
    }
}
