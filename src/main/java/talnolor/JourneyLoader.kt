package talnolor

import de.talnolor.model.MatchingJourney
import de.talnolor.model.TimeSortedBitmask

class JourneyLoader(configuration: HciConfiguration) : HciClient2(configuration) {

    suspend fun loadJourneys(params: JourneyBoundingBoxRequestParams): List<MatchingJourney>? {
        val bbox = CoordinateConverter.toRect(params.boundingBox)
        val request = JourneyGeoPosRequest(bbox, 0x7FFFFB)
        if (params.maxJourneys > 0) {
            request.setMaxJny(params.maxJourneys)
        }
        val stationIdFilter = params.stationIdFilter
        val filters: MutableList<JourneyFilter> =
            ArrayList<JourneyFilter>()
        // A journey filter, then a connection filter, take precedence, and each excludes the
        // station and product filters; the UIC attribute filter below is added in every case.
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
            // An empty station string adds no filter instead of an empty include filter.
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
                filters.add(
                    JourneyFilter(
                        FilterType.PROD,
                        FilterMode.BIT,
                        params.products.toString()
                    )
                )
            }
        }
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
        request.setJnyFltrL(filters)
        // Period size and step are sent only as a pair and only when both are positive; otherwise
        // the request keeps its own defaults.
        if (params.interval > 0 && params.intervalStep > 0) {
            request.setPerSize(params.interval)
            request.setPerStep(params.intervalStep)
        }
        val trainPositionMode = params.trainPositionMode
        when (trainPositionMode) {
            JourneyTrainPositionMode.CALC -> request.setTrainPosMode(HciJourneyTrainPosMode.CALC)
            JourneyTrainPositionMode.CALC_REPORT -> request.setTrainPosMode(
                HciJourneyTrainPosMode.CALC_REPORT
            )
            JourneyTrainPositionMode.CALC_FOR_REPORT -> request.setTrainPosMode(
                HciJourneyTrainPosMode.CALC_FOR_REPORT
            )
            JourneyTrainPositionMode.CALC_FOR_REPORT_START -> request.setTrainPosMode(
                HciJourneyTrainPosMode.CALC_FOR_REPORT_START
            )
            JourneyTrainPositionMode.CALC_ONLY -> request.setTrainPosMode(HciJourneyTrainPosMode.CALC_ONLY)
            JourneyTrainPositionMode.REPORT_ONLY -> request.setTrainPosMode(
                HciJourneyTrainPosMode.REPORT_ONLY
            )
            JourneyTrainPositionMode.REPORT_ONLY_WITH_STOPS -> request.setTrainPosMode(
                HciJourneyTrainPosMode.REPORT_ONLY_WITH_STOPS
            )
        }
        val m = arrayOf(
            RequestItem(
                request,
                DefaultProviders.JOURNEY_GEO_POS, null, 28
            )
        )
        val response = callMethods(*m)

        // Only the first service result is read; an empty result list leaves resPart null and
        // lands in the exception branch.
        val resParts = response.svcResL.firstOrNull()
        val resPart = resParts?.result


        val commonList:  Iterable<HciJourney>
        val commonBlock: CommonBlock?
        val ver: String?
        val baseUrl: String?
        if (resPart is ResponseBodyA) {
            commonList = resPart.journeys
            commonBlock = resPart.common
            ver = resPart.ver
            baseUrl = resPart.baseUrl
        } else if (resPart is ResponseBodyB) {
            commonList = resPart.journeys
            commonBlock = resPart.common
            ver = resPart.ver
            baseUrl = resPart.baseUrl
        } else {
            throw TalnolorException("Illegal HCI method in response", 2)
        }
        // Without the common block the stops and polylines cannot be resolved, so no journeys are
        // returned at all.
        if (commonBlock == null) {
            return emptyList<MatchingJourney>()
        }

        return  commonList.map { hJourney ->
            var journey: de.talnolor.model.Journey = JourneyMapper.toJourney(hJourney, commonBlock, null, 6)
            val firstStop = hJourney.stopL!!
                    .let { if (it.size >= 2) it else null }
                    ?.first()
                    ?.let {
                        StopMapper(
                            it,
                            commonBlock,
                            hJourney.approxDelay4
                        )
                            .apply { asFirstStop() }
                            .build()
                    }

            val lastStop = hJourney.stopL!!
                .let { if (it.size >= 2) it else null }
                ?.last()
                ?.let {
                    StopMapper(
                        it,
                        commonBlock,
                        hJourney.approxDelay4
                    )
                        .apply { asLastStop() }
                        .build()
                }

            val stopAfterFirst = hJourney.stopL!!
                .let { if (it.size == 4) it else null }
                ?.let { StopConverter.toStop(it[1], commonBlock, hJourney.approxDelay4) }

            val stopBeforeLast = hJourney.stopL!!
                .let { if (it.size == 4) it else null }
                ?.let { StopConverter.toStop(it[2], commonBlock, hJourney.approxDelay4) }

            // The stop names fill origin and destination only when the mapper left them null.
            if (journey.origin == null && firstStop != null) {
                journey = journey.copy(origin = firstStop.location.name)
            }
            if (journey.destination == null && lastStop != null) {
                journey = journey.copy(destination = lastStop.location.name)
            }
            val polyline = hJourney?.ani?.polyG
                ?.let { toLineList(it, commonBlock) }
                ?.let { flatten(it) }
                ?: emptyList()

            val tsb: TimeSortedBitmask? = hJourney.dTrnCmpSX4Source.firstOrNull()
                ?.let { BitmaskMapper.toBitmask(it, ver, baseUrl, -1, -1) }
            // -1 marks an unknown distance.
            val distance: Int = hJourney.dist ?: -1
            val direction: Int = hJourney.dirGeo!!
            val date = hJourney.date?.let { HciParsers.parseDate(it) }
            val withTrainFinder: Boolean = hJourney.isBase!!
            val withPushOrTrainInfo: Boolean = !hJourney.infoList.isEmpty()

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
                tsb,
                date,
                withTrainFinder,
                withPushOrTrainInfo,
                polyline,
                coordinateIndexes,
                polylineStartEndFactors
            )
        }
            .sortedWith(MatchingJourneyComparator())
    }

}
