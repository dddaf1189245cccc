package talnolor

import android.app.Application
import de.talnolor.model.GeoPoint
import kotlinx.coroutines.flow.MutableStateFlow

class DeparturesNearbyViewModel(application: Application) : AndroidViewModel(application) {
    val currentPosition: MutableStateFlow<GeoPoint?> = MutableStateFlow(null)
    private val repository = DeparturesRepository(HciDataProvider(HciConfigurations.of(application)))
    /**
     * Both collectors read the same nearby-station flow; each collection collects it separately.
     */
    val departuresFlow = DeparturesFlowCollector(repository.nearbyStations, this)
    val statusFlow = StatusFlowCollector(repository.nearbyStations, this)
    /**
     * The two stores are looked up by fixed keys, so other users of these keys share their
     * contents.
     */
    val stationBoardJourneyStore = JourneyInfoStoreProvider.getInstance(application).getStore("NXT_StationBoardJourney")
    val stationBoardJourneyInfoStore = JourneyInfoStoreProvider.getInstance(application).getStore("NXT_StationBoardJourneyInfo")
}
