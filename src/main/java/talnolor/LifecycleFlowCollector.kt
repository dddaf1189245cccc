package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import de.talnolor.maps.data.MapConfiguration

import kotlinx.coroutines.flow.Flow

class LifecycleFlowCollector(private val fragment: haf.MapFragment, private val flow: Flow<MapConfiguration>) {
    suspend fun collect() {
        // Set up the map while the screen is in the created state.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            LiveMapFlowCollector(fragment, flow).collect()
        }
    }
}
