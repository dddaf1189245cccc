package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import de.talnolor.data.request.location.HciLocationRepository
import de.talnolor.model.GeoPoint
import kotlinx.coroutines.flow.MutableStateFlow

class DeparturesNearbyViewModel(application: Application) : AndroidViewModel(application) {
    val currentPosition: MutableStateFlow<GeoPoint?> = MutableStateFlow(null)
    val repository = DeparturesRepository(HciLocationRepository(application))
    /**
     * Both collectors read the same nearby-station flow; each collection collects it separately.
     */
    val departuresFlow = DeparturesFlowCollector(repository.nearbyStations, this)
    val statusFlow = StatusFlowCollector(repository.nearbyStations, this)
    /**
     * The message containers of the departures' journeys, looked up by fixed names in the shared
     * message mappings; null when the mappings hold no such container.
     */
    val stationBoardJourneyStore = MessageMappings.getInstance(application).getContainer("NXT_StationBoardJourney")
    val stationBoardJourneyInfoStore = MessageMappings.getInstance(application).getContainer("NXT_StationBoardJourneyInfo")
}
