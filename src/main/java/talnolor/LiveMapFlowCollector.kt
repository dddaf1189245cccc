/*
 * Loads each configuration the flow emits with a new MapConfigLoader, and collectLatest cancels
 * any unfinished load once a newer configuration arrives.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LiveMapFlowCollector(private val fragment: haf.MapFragment, private val flow: Flow<MapConfiguration>) {
    suspend fun collect() {
        flow
            .collectLatest { MapConfigLoader(fragment).load(it) }
    }
}
