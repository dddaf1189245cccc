package talnolor

import de.talnolor.model.Location
import de.talnolor.model.StationTable
import de.talnolor.utils.ServiceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

class StationTableFlow(
    private val service: DeparturesNearbyServiceImpl,
    private val stationId: String,
    private val location: Location,
    private val filter: Instant,
    private val output: FlowCollector<ServiceState<StationTable>>,
) {

    /** Opens the station table session, starts loading it in [scope] and forwards its states to [output]. */
    suspend fun emitStationTable(scope: CoroutineScope) {
        val session = service.loadStationTable(stationId)
        // Loading starts in its own coroutine so this function can collect the session flow at
        // once; loading inline would finish before collection began and states could be missed.
        scope.launch { session.load(location, filter) }
        // Suspends until the session flow completes, so the caller stays busy for as long as
        // states keep arriving.
        session.flow.collect { output.emit(it) }
    }
}
