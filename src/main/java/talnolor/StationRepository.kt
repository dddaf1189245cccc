package talnolor

import android.content.Context
import de.talnolor.model.ProblemState
import de.talnolor.model.StationTable
import de.talnolor.model.StationTableEntry
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads station tables (departure and arrival boards) from the HCI server, one StationBoard
 * request per table; failures come back inside the Result.
 */
class StationRepository(context: Context) :
    HciServiceClient(HciRequestFactory.createRequestConfig(context.applicationContext)) {

    /**
     * Loads the board that [params] asks for: the departures (or arrivals) at its location, at its
     * time (now when it names none), of its products (all when it names none) and towards its first
     * direction, if any.
     */
    suspend fun loadStationTable(params: JourneyRequestConfig): kotlin.Result<StationTable> = runCatching {
        val location = params.startLocation ?: throw TalnolorException("Station table request without location", 2)
        val request = StationBoardRequest(
            stbLoc = location.toLocation(),
            dirLoc = params.directions.firstOrNull()?.toLocation(),
            type = if (params.departure) StationBoardType.DEP else StationBoardType.ARR,
        )
        params.requestTime?.let { dateTime ->
            request.date = CoordinateConverter.formatDate(dateTime.date)
            request.time = CoordinateConverter.formatTime(dateTime.time)
        }
        // All products need no filter; a selection is sent as the product bits.
        val products = params.products
        if (products != null && !products.isAll) {
            request.jnyFltrL = listOf(JourneyFilter(FilterType.PROD, FilterMode.BIT, products.toString()))
        }
        val hciResult = sendRequests(ServiceRequest(request, DefaultProviders.STATION_BOARD))
        checkResult(hciResult)
        // Only one request is in the batch, so result index 0 belongs to it.
        val board = hciResult.svcResL.getOrThrow(0).result as? StationBoardResult
            ?: throw TalnolorException("Illegal HCI method in response", 2)
        toStationTable(params, board)
    }.onFailure {
        // A cancelled load (a newer search replaced it) is no failure to show.
        if (it is CancellationException) throw it
    }

    /**
     * One entry per journey of [board], with the journey's stop at the board: a departure board keeps
     * the stop's departure, an arrival board its arrival. A journey cancelled there is marked
     * cancelled.
     */
    private fun toStationTable(params: JourneyRequestConfig, board: StationBoardResult): StationTable {
        val common = board.common ?: throw TalnolorException("HCICommon invalid", null)
        val departure = board.type == StationBoardType.DEP
        val entries = board.jnyL.map { hciJourney ->
            val stop = hciJourney.stbStop ?: throw TalnolorException("Station table journey without stop", 2)
            val date = hciJourney.date ?: throw TalnolorException("Station table journey without date", 2)
            val stopBuilder = StopBuilder(stop, common, hciJourney.approxDelay)
            if (departure) stopBuilder.asDeparture() else stopBuilder.asArrival()
            val cancelled = hciJourney.isCncl || (if (departure) stop.dCncl else stop.aCncl)
            val journey = hciJourney.toJourney(common)
                .copy(problemState = if (cancelled) ProblemState.CANCEL else ProblemState.IN_TIME)
            StationTableEntry(journey, stopBuilder.build(), date.parseDate())
        }
        return StationTable(
            requestParams = params,
            isDepartureTable = departure,
            entries = entries,
            messages = ProductMapper.mapMessages(common, board.globMsgL)
        )
    }
}
