/*
 * Restarts the point fetch whenever the map fragment reaches CREATED and cancels it when the
 * lifecycle drops below that state.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.model.GeoPoint

class FetchPointCoroutine(
    private val mapFragment: MapFragment,
    private val point: GeoPoint,
    private val asAddress: Boolean
) {
    suspend fun run() {
        // Suspends until the fragment is destroyed, so the caller stays blocked for that long.
        mapFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            PointFetchCoroutine(mapFragment, point, asAddress).run()
        }
    }
}
