/*
 * Runs flyout-height collection only while the owner is at least STARTED, because
 * repeatOnLifecycle cancels it on stop and restarts it on the next start.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class FlyoutHeightStartedCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Int>,
    private val mapFragment: MapFragment,
) {
    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed, and builds a fresh collector for each STARTED
        // period.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FlyoutHeightCollector(flow, mapFragment).invoke()
        }
    }
}
