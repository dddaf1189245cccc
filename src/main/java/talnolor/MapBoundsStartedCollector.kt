/*
 * Restarts map-bounds collection each time the owner reaches STARTED and cancels it when the owner
 * falls below STARTED.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class MapBoundsStartedCollector(
    private val owner: LifecycleOwner,
    private val flow: CombineFlow,
    private val mapFragment: MapFragment,
) {
    suspend operator fun invoke() {
        // Suspends the caller until the owner's lifecycle is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MapBoundsCollector(flow, mapFragment).invoke()
        }
    }
}
