package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Message
import de.talnolor.model.TripSearchResult

/*
 * The trip search of HciConnectionDataSource: a TripSearch request for connection request
 * parameters, its earlier and later pages through the scroll contexts of a result, and the
 * mapping of the reply into a TripSearchResult.
 */

/** Searches the connections that [params] ask for with one TripSearch request. */
suspend fun HciConnectionDataSource.tripSearch(params: ConnectionRequestParams): kotlin.Result<TripSearchResult> =
    runCatching { searchTrips(params, null) }

/**
 * Loads the connections after ([forward]) or before the ones of [result] through its scroll
 * context and adds them to it. A result without that scroll context is returned as it is.
 */
suspend fun HciConnectionDataSource.scroll(
    params: ConnectionRequestParams,
    result: TripSearchResult,
    forward: Boolean
): kotlin.Result<TripSearchResult> = runCatching {
    val context = if (forward) result.getScrollContextForward() else result.getScrollContextBack()
    if (context == null) result else result.mergeScrollResult(searchTrips(params, context), forward)
}

private suspend fun HciConnectionDataSource.searchTrips(params: ConnectionRequestParams, scrollContext: String?): TripSearchResult {
    val request = TripSearchRequest().apply {
        depLocL = listOfNotNull(params.start?.toLocation())
        arrLocL = listOfNotNull(params.destination?.toLocation())
        viaLocL = params.viaLocations.map { HciViaLocation(it.location.toLocation(), it.durationMinutes) }
        antiViaLocL = params.antiViaLocations.map { AntiViaLocation(it.toLocation()) }
        // Without a time the server searches from its current time.
        params.dateTime?.let { dateTime ->
            outDate = "%04d%02d%02d".format(dateTime.year, dateTime.monthNumber, dateTime.dayOfMonth)
            outTime = "%02d%02d%02d".format(dateTime.hour, dateTime.minute, dateTime.second)
        }
        outFrwd = params.isDeparture
        ctxScr = scrollContext
        numF = params.minConnectionsForward
        numB = params.minConnectionsBack
        getPasslist = params.isGetPasslist
        getPolyline = params.isGetPolyline
    }
    val hciResult = sendRequests(ServiceRequest(request, DefaultProviders.TRIP_SEARCH))
    checkResult(hciResult)
    val tripSearch = hciResult.svcResL.getOrThrow(0).result as? RouteSource
        ?: throw TalnolorException("Illegal HCI method in response", 2)
    return toTripSearchResult(tripSearch)
}

/**
 * Maps a TripSearch reply: each group and each of its direct sub groups keeps, per sort type,
 * the scores of the connections that its scorings name by index; a reply without groups
 * gives one group "_" holding every connection, scored by its times.
 */
private fun toTripSearchResult(tripSearch: RouteSource): TripSearchResult {
    val common = tripSearch.common ?: throw TalnolorException("HCICommon invalid", null)
    val connections = tripSearch.outConL.map {
        buildConnection(tripSearch.fpB, tripSearch.fpE, it, common, emptyList(), false, null)
    }
    val messages = ProductMapper.mapMessages(common, tripSearch.outGlobMsgL)
    val groups = tripSearch.outConGrpSettings?.conGrpL.orEmpty()
    val allGroups = groups + groups.flatMap { it.subL }
    val connectionsByChecksum = LinkedHashMap<String, Connection>()
    val groupsById = LinkedHashMap<String, Map<ConnectionSortType, Map<String, Long>>>()
    val groupInitialSortTypes = LinkedHashMap<String, ConnectionSortType>()
    val groupMessageLists = LinkedHashMap<String, List<Message>>()
    for (group in allGroups) {
        groupInitialSortTypes[group.grpid] = sortTypeOf(group.initScoringType)
        val sortValues = LinkedHashMap<ConnectionSortType, MutableMap<String, Long>>()
        for (scoring in group.conScoringL) {
            val values = sortValues.getOrPut(sortTypeOf(scoring.type)) { LinkedHashMap() }
            for (score in scoring.conScoreL) {
                for (index in score.conRefL) {
                    // An index outside the connection list is dropped.
                    val connection = connections.getOrNull(index) ?: continue
                    connectionsByChecksum[connection.checksum] = connection
                    values[connection.checksum] = score.score
                }
            }
        }
        groupsById[group.grpid] = sortValues
        // A group's messages include those of its direct sub groups, after its own.
        groupMessageLists[group.grpid] =
            ProductMapper.mapMessages(common, group.msgL + group.subL.flatMap { it.msgL })
    }
    // A grouping that names none of the returned connections is replaced by the ungrouped one.
    if (connectionsByChecksum.isEmpty() && connections.isNotEmpty()) {
        return ungroupedResult(connections, messages, tripSearch, common)
    }
    return TripSearchResult(
        connectionsByChecksum,
        groupsById,
        groupInitialSortTypes,
        groupMessageLists,
        messages,
        null,
        tripSearch.outCtxScrF,
        tripSearch.outCtxScrB,
        revitalizedLocations = common.toLocationRefs()
    )
}

private fun ungroupedResult(
    connections: List<Connection>,
    messages: List<Message>,
    tripSearch: RouteSource,
    common: CommonBlock
): TripSearchResult {
    val byChecksum = LinkedHashMap<String, Connection>()
    connections.forEach { byChecksum[it.checksum] = it }
    val sortValues = ConnectionSortType.entries.associateWith { sortType ->
        connections.associate { connection ->
            // The master connection comes first in every order; the others are scored by
            // their times, negated so that the earliest scores highest.
            val value = if (connection.id == "MASTERCON-0") 0L else {
                val primary = when (sortType) {
                    ConnectionSortType.TIME_DEPARTURE -> TripSearchResult.minutesSinceEpoch(connection, false)
                    ConnectionSortType.TIME_ARRIVAL -> TripSearchResult.minutesSinceEpoch(connection, true)
                    else -> 0
                }
                -((primary.toLong() shl 32) +
                    TripSearchResult.minutesSinceEpoch(connection, sortType != ConnectionSortType.TIME_ARRIVAL))
            }
            connection.checksum to value
        }
    }
    return TripSearchResult(
        byChecksum,
        mapOf("_" to sortValues),
        mapOf("_" to ConnectionSortType.TIME_DEPARTURE),
        emptyMap(),
        messages,
        null,
        tripSearch.outCtxScrF,
        tripSearch.outCtxScrB,
        revitalizedLocations = common.toLocationRefs()
    )
}

/**
 * The sort type of the same name as the scoring type (as the group configuration maps them);
 * a scoring type without one sorts by departure time.
 */
private fun sortTypeOf(type: ScoringType): ConnectionSortType =
    ConnectionSortType.entries.firstOrNull { it.name == type.name } ?: ConnectionSortType.TIME_DEPARTURE
