/*
 * Collects flyout heights with collectLatest and hands each one to a FlyoutHeightUpdater for the
 * given fragment.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class FlyoutHeightCollector(private val flow: Flow<Int>, private val mapFragment: MapFragment) {
    suspend operator fun invoke() {
        flow.collectLatest(FlyoutHeightUpdater(mapFragment)::emit)
    }
}
