/*
 * Reverse-looks up the point as a coordinate on the current background thread, then switches to
 * Main so the resulting location can be shown or selected.
 */
package talnolor

import de.talnolor.model.GeoPoint
import de.talnolor.model.LocationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class PointLoadCoroutine(
    private val mapFragment: MapFragment,
    private val point: GeoPoint,
    private val asAddress: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        // requireContext throws if the fragment is no longer attached, so this must run before the
        // lookup.
        val context = mapFragment.requireContext()
        val element = ReverseLookup.reverseLookup(context, point, LocationType.COORDINATE, null)
        // Only hand the result to the UI if the lookup was not cancelled meanwhile
        if (scope.isActive) withContext(Dispatchers.Main) {
            PointSelectCoroutine(mapFragment, asAddress).run(element)
        }
    }
}
