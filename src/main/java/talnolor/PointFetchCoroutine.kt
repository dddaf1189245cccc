/*
 * Moves the point lookup onto the Default dispatcher and hands that block's scope to the loader.
 */
package talnolor

import de.talnolor.model.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointFetchCoroutine(
    private val mapFragment: MapFragment,
    private val point: GeoPoint,
    private val asAddress: Boolean
) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            // The loader checks this scope for cancellation before it delivers a result.
            PointLoadCoroutine(mapFragment, point, asAddress).run(this)
        }
    }
}
