/*
 * Converts request parameters both ways between TalnolorRequestParams and ConnectionRequestParams.
 * The first keeps via locations and their durations in two parallel lists, and the second pairs
 * them. toImmutable drops null via locations together with the duration at their index, and a
 * missing duration becomes 0. For example, vias [A, null, B] with durations [5] become (A, 5) and
 * (B, 0). A round trip therefore loses null vias. Some fields change names between the two
 * classes.
 */
package talnolor

import de.talnolor.model.Location

/**
 * Convert mutable TalnolorRequestParams to immutable ConnectionRequestParams. The request's
 * extras become the options; its VN and extra parameters and its two filter flags have no
 * counterpart in ConnectionRequestParams and stay behind.
 */
fun TalnolorRequestParams.toImmutable(): ConnectionRequestParams = ConnectionRequestParams(
    start = startLocation,
    destination = targetLocation,
    dateTime = requestTime,
    isDeparture = departure,
    options = extras,
    products = products,
    viaLocations = viaLocations.mapIndexed { i: Int, l: Location? -> l?.let { ConnectionViaLocation(it, viaDurations.getOrElse(i) { 0 }) } }.filterNotNull(),
    antiViaLocations = antiViaLocations.filterNotNull(),
    preferredStartStations = preferredStartStations,
    preferredDestinationStations = preferredTargetStations,
    journeyFilterLines = journeyFilterLines,
    isJourneyFilterLinesInclude = journeyFilterLinesInclude,
    requestId = requestVariant,
    periodMinutes = period,
    minConnectionsForward = maxChanges,
    minConnectionsBack = minChanges,
    requestType = requestType,
    isSotRequest = sotRequest,
    pushJourneyFilters = pushJourneyFilters,
    journey = journey,
    referenceStop = referenceStop
)

/**
 * Arguments up to minConnectionsBack are positional, so their order must match the
 * TalnolorRequestParams constructor.
 */
fun ConnectionRequestParams.toBuilder(): TalnolorRequestParams = TalnolorRequestParams(
        start,
        destination,
        dateTime,
        isDeparture,
        products,
        journey,
        referenceStop,
        viaLocations.map { it.location },
        viaLocations.map { it.durationMinutes },
        antiViaLocations,
        preferredStartStations,
        preferredDestinationStations,
        requestId,
        isSotRequest,
        periodMinutes,
        minConnectionsForward,
        minConnectionsBack,
        journeyFilterLines = journeyFilterLines,
        journeyFilterLinesInclude = isJourneyFilterLinesInclude,
        pushJourneyFilters = pushJourneyFilters,
        requestType = requestType
    ).apply {
        // extras is set after construction. this@toBuilder is required because, inside apply, this
        // is the new TalnolorRequestParams.
        extras = this@toBuilder.options
    }
