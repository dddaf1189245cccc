/*
 * Each set the state flow emits is reduced by LastConnectionCollector to its last entry whose key
 * origin is a Connection, or to null if there is none.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class LastConnectionFlow(private val owner: MutableStateFlow<Set<MapDataHolder>>) :
    Flow<MapDataHolder?> {
    override suspend fun collect(collector: FlowCollector<MapDataHolder?>) {
        owner.collect(LastConnectionCollector(collector))
    }
}
