/*
 * Keeps the live map configuration in sync only while the owner is at least STARTED.
 * repeatOnLifecycle starts a fresh LiveMapConfigFlowJob each time that state is reached and
 * cancels it when the state is left.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import de.talnolor.map.viewmodel.MapViewModel

class LiveJourneysRegistrationJob(private val lifecycleOwner: LifecycleOwner, private val mapViewModel: MapViewModel, private val liveConfigHolder: LiveMapFilterViewModel) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LiveMapConfigFlowJob(mapViewModel, liveConfigHolder).run()
        }
    }
}
