/*
 * Applies a looked-up location on the main thread, either as an address marker on the map or as
 * the view model's selection.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.model.Location
import de.talnolor.model.LocationType

class PointSelectCoroutine(
    private val mapFragment: MapFragment,
    private val asAddress: Boolean
) {
    fun run(element: Location) {
        if (asAddress) {
            // The step is skipped when the fragment is detached or the shown flag is false or
            // null.
            if (mapFragment.isAdded && mapFragment.mapViewModel.shownStateLiveData.value == true) {
                val icon = MapFragment.iconFromResource(mapFragment.resources, R.drawable.haf_loc_addr)
                // The copy keeps the found data but marks it as an address with the address icon.
                val address = element.copy(type = LocationType.ADDRESS, icon = icon)
                MapFragment.showLocation(mapFragment, address, 8)
            }
        } else {
            mapFragment.mapViewModel.select(element, true, false, false, null, 0f)
            // Only this branch clears snapInProgress.
            mapFragment.snapInProgress = false
        }
    }
}
