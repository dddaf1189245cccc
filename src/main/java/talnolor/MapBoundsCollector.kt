/*
 * Collects with collectLatest, so a new value cancels any unfinished zoom handling of the previous
 * one.
 */
package talnolor

import kotlinx.coroutines.flow.collectLatest

class MapBoundsCollector(private val flow: CombineFlow, private val mapFragment: MapFragment) {
    suspend operator fun invoke() {
        flow.collectLatest(MapBoundsZoomCollector(mapFragment)::emit)
    }
}
