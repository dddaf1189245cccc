/*
 * Turns the first service response of a trip search into a station board result, where each
 * journey becomes an entry with a cancel state, a direction or origin text, a departure or arrival
 * stop and a parsed journey handle.
 */
package talnolor

import de.talnolor.model.LocationType
import de.talnolor.model.ProblemState
import de.talnolor.model.StationTableEntry
import de.talnolor.model.StationTableResult
import de.talnolor.utils.defaultClock

class StationTableLambda(val journey: JourneyRequestConfig, val tableRequest: TripSearchRequest) {
    fun invokeSuspend(): StationTableResult {
        // z is true when the start location is null or has the DUMMY type.
        val z = journey.startLocation == null || journey.startLocation?.type == LocationType.DUMMY
        val r = tableRequest.serviceResults.firstOrNull()?.result as? ResponseFrame
        // z2 chooses direction or origin text and departure or arrival stop; a DEP board gives
        // true, and with no response frame journey.departure decides.
        val z2 = if (r != null) {
            r.type == StationBoardType.DEP
        } else journey.departure
        // A null journey list gives an empty list, and every journey is dropped when r has no
        // common data.
        val transfers: List<StationTableEntry> = r?.journeys?.mapNotNull { hciJourney ->
            val commonRequestData = r.common ?: return@mapNotNull null
            var d = hciJourney.toJourney(commonRequestData)
            // Cancelled when the stop is not reachable or cancelled, or the journey itself is cancelled
            val problemState = if (hciJourney.stop?.departureReachable != false &&
                hciJourney.stop?.arrivalReachable != false &&
                hciJourney.stop?.departureCancelled != true &&
                hciJourney.stop?.arrivalCancelled != true &&
                !hciJourney.isCancelled
            ) ProblemState.IN_TIME else ProblemState.CANCEL
            d = d.copy(problemState = problemState)
            // On a departure board origin stays null and direction gets the text, and on an
            // arrival board it is the other way round.
            d = d.copy(origin = hciJourney.directionText.takeIf { !z2 })
            d = d.copy(direction = hciJourney.directionText.takeIf { z2 })
            val stop = hciJourney.stop
            NullChecks.requireNotNull(stop) { "Missing stop" }
            val stopBuilder = StopBuilder(stop, commonRequestData, hciJourney.hasRealtime)
            if (z2) {
                stopBuilder.asDeparture()
            } else {
                stopBuilder.asArrival()
            }
            // Both flags are cleared before build, wherever the stop lies on the journey.
            stopBuilder.firstStop = false
            stopBuilder.lastStop = false
            val mappedStop = stopBuilder.build()
            val jid = hciJourney.jid
            NullChecks.requireNotNull(jid)
            StationTableEntry(d, mappedStop, JourneyHandleParser.parse(jid))
        } ?: emptyList()
        // Without a real location the request takes the one of the first entry
        val journeyRequest = if (!z || transfers.isEmpty()) {
            journey
        } else {
            journey.copy(startLocation = transfers.first().journey.location)
        }
        val where = r?.productList?.let { ProductMapper.map(r.common, it) }
        return StationTableResult(journeyRequest, z2, transfers, where ?: emptyList(), defaultClock.now())
    }
}
