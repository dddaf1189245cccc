/*
 * Turns bounding-box parameters into one JourneyGeoPos request, sends it, and converts each
 * returned journey into a MatchingJourney. The request gets a size limit, a filter list, an
 * optional time period and a train-position mode, and each is set only when its parameter is
 * usable. The response's common block is needed to resolve every journey. Without it the result is
 * an empty list. Each journey is enriched with boundary stops, polyline points, operation days and
 * flags, and the list is sorted by distance.
 */
package talnolor

import de.talnolor.model.MatchingJourney
import de.talnolor.model.Stop

/**
 * Loads the journeys in a bounding box (the live map's journeys) with their positions and
 * movements through a JourneyGeoPos request.
 */
class JourneyLoader(configuration: HciConfiguration) : HciServiceClient(configuration) {

    suspend fun loadJourneys(params: JourneyBoundingBoxRequestParams): List<MatchingJourney>? {
        val bbox = CoordinateConverter.toRect(params.boundingBox)
        val request = JourneyGeoPosRequest(rect = bbox)
        // A maxJourneys of zero or less leaves maxJny at the request's default, so there is no
        // limit from this side.
        if (params.maxJourneys > 0) {
            request.maxJny = params.maxJourneys
        }
        val stationIdFilter = params.stationIdFilter
        val filters: MutableList<JourneyFilter> =
            ArrayList<JourneyFilter>()
        // These filters exclude each other: a journey filter wins over a connection filter, and
        // either one suppresses the station and product filters. For example, with both
        // journeyFilter and products set, only the JID filter is sent.
        if (params.journeyFilter != null) {
            filters.add(
                JourneyFilter(
                    FilterType.JID,
                    FilterMode.INC,
                    params.journeyFilter?.handle?.id
                )
            )
        } else if (params.connectionFilter != null) {
            filters.add(
                JourneyFilter(
                    FilterType.CTX_RECON,
                    FilterMode.INC,
                    params.connectionFilter?.reconstructionKey
                )
            )
        } else {
            // An empty station string counts as no station filter.
            if (stationIdFilter != null && stationIdFilter.length != 0) {
                filters.add(
                    JourneyFilter(
                        FilterType.STATIONS,
                        FilterMode.INC,
                        stationIdFilter
                    )
                )
            }
            if (params.products != null) {
                // Products are sent in their toString form with BIT mode.
                filters.add(
                    JourneyFilter(
                        FilterType.PROD,
                        FilterMode.BIT,
                        params.products.toString()
                    )
                )
            }
        }
        // The UIC attribute filter is added after the branch above, so it combines with whichever
        // filters that branch chose.
        val uicFilter = params.uicFilter
        if (uicFilter != null && uicFilter.length != 0) {
            filters.add(
                JourneyFilter(
                    FilterType.ATTRJ,
                    FilterMode.INC,
                    params.uicFilter
                )
            )
        }
        request.jnyFltrL = filters
        // The period is set only when both values are positive. An interval of 60 with a step of 0
        // sets neither.
        if (params.interval > 0 && params.intervalStep > 0) {
            request.perSize = params.interval
            request.perStep = params.intervalStep
        }
        val trainPositionMode = params.trainPositionMode
        when (trainPositionMode) {
            TrainPositionMode.CALC -> request.trainPosMode = HciJourneyTrainPosMode.CALC
            TrainPositionMode.CALC_REPORT -> request.trainPosMode = HciJourneyTrainPosMode.CALC_REPORT
            TrainPositionMode.CALC_FOR_REPORT -> request.trainPosMode = HciJourneyTrainPosMode.CALC_FOR_REPORT
            TrainPositionMode.CALC_FOR_REPORT_START -> request.trainPosMode = HciJourneyTrainPosMode.CALC_FOR_REPORT_START
            TrainPositionMode.CALC_ONLY -> request.trainPosMode = HciJourneyTrainPosMode.CALC_ONLY
            TrainPositionMode.REPORT_ONLY -> request.trainPosMode = HciJourneyTrainPosMode.REPORT_ONLY
            TrainPositionMode.REPORT_ONLY_WITH_STOPS -> request.trainPosMode = HciJourneyTrainPosMode.REPORT_ONLY_WITH_STOPS
            // Without a mode the request keeps its default.
            null -> {}
        }
        val response = sendRequests(ServiceRequest(request, DefaultProviders.JOURNEY_GEO_POS))

        // Only the first service result is read. If it is missing or is not a JourneyGeoPosResult,
        // the call fails with code 2.
        val resPart = response.svcResL.firstOrNull()?.result as? JourneyGeoPosResult
            ?: throw TalnolorException("Illegal HCI method in response", 2)
        val commonList: Iterable<Journey> = resPart.jnyL
        val commonBlock: CommonBlock? = resPart.common
        // An empty list is returned here even when jnyL has entries, because stops and journeys
        // are resolved through the common block.
        if (commonBlock == null) {
            return emptyList<MatchingJourney>()
        }

        return  commonList.map { hJourney ->
            val stopSequence = JourneyBuilder.buildJourneyWithDefaults(hJourney, commonBlock, resPart.fpB, resPart.fpE, hJourney.stopL)
            var journey: de.talnolor.model.Journey = hJourney.toJourney(commonBlock, stopSequence)
            // Boundary stops need at least two stops. A one-stop journey gets null for both, and
            // the first is built as a departure.
            val firstStop: Stop? = hJourney.stopL
                    .let { if (it.size >= 2) it else null }
                    ?.first()
                    ?.let {
                        StopBuilder(
                            it,
                            commonBlock,
                            hJourney.approxDelay
                        )
                            .apply { asDeparture() }
                            .build()
                    }

            val lastStop: Stop? = hJourney.stopL
                .let { if (it.size >= 2) it else null }
                ?.last()
                ?.let {
                    StopBuilder(
                        it,
                        commonBlock,
                        hJourney.approxDelay
                    )
                        .apply { asArrival() }
                        .build()
                }

            // The neighbouring stops exist only when the list has exactly four stops, taken from
            // indexes 1 and 2. A list of three or five stops gives null for both.
            val stopAfterFirst = hJourney.stopL
                .let { if (it.size == 4) it else null }
                ?.let { MiddleStopFactory.create(it[1], commonBlock, hJourney.approxDelay) }

            val stopBeforeLast = hJourney.stopL
                .let { if (it.size == 4) it else null }
                ?.let { MiddleStopFactory.create(it[2], commonBlock, hJourney.approxDelay) }

            // The last stop's name fills the destination only when the mapper left it null.
            if (journey.destination == null && lastStop != null) {
                journey = journey.copy(destination = lastStop.location.name)
            }
            // The points of all polyline lines are joined in order into one list. A journey
            // without animation data gets an empty list.
            val polyline = hJourney.ani?.polyG
                ?.toLineList(commonBlock)
                ?.flatMap { it.points }
                ?: emptyList()

            // Operation days come only from the first sDaysL entry, resolved against the
            // response's fpB and fpE.
            val operationDays = hJourney.sDaysL.firstOrNull()
                ?.let { OperationDaysFactory.create(it, resPart.fpB, resPart.fpE, -1, -1) }
            // -1 marks an unknown distance, and the final sort moves such journeys to the end.
            val distance: Int = hJourney.dist ?: -1
            val direction: Int = hJourney.dirGeo
            val date = hJourney.date?.parseDate()
            val withTrainFinder: Boolean = hJourney.isBase
            // The flag is true when the journey has at least one entry in himL.
            val withPushOrTrainInfo: Boolean = !hJourney.himL.isEmpty()

            val coordinateIndexes = hJourney.ani?.mSec ?: emptyList()

            val polylineStartEndFactors = hJourney.ani?.dirGeo ?: emptyList()

            MatchingJourney(
                journey,
                firstStop,
                lastStop,
                stopAfterFirst,
                stopBeforeLast,
                distance,
                direction,
                operationDays,
                date,
                withTrainFinder,
                withPushOrTrainInfo,
                polyline,
                coordinateIndexes,
                polylineStartEndFactors
            )
        }
            // Nearest first; journeys of unknown distance (-1) come last.
            .sortedBy { if (it.distance < 0) Int.MAX_VALUE else it.distance }
    }

}
