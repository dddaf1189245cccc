package talnolor

import de.talnolor.model.Location2

/**
 * Convert mutable TalnolorRequestParams to immutable ConnectionRequestParams
 */
fun TalnolorRequestParams.toImmutable(): ConnectionRequestParams = ConnectionRequestParams(
    origin = origin,
    destination = targetLocation,
    dateTime = dateTime,
    isDeparture = isDeparture,
    options = options,
    products = products,
    viaLocations = viaLocations.mapIndexed { i: Int, l: Location2? -> l?.let { ConnectionViaLocation(it, viaDurations.getOrElse(i) { 0 }) } }.filterNotNull(),
    antiViaLocations = antiViaLocations.filterNotNull(),
    preferredStartStations = preferredStartStations,
    preferredDestinationStations = preferredTargetStations,
    journeyFilterLines = journeyFilterLines,
    isJourneyFilterLinesInclude = isJourneyFilterLinesInclude,
    requestId = requestVariant,
    periodMinutes = period,
    minConnectionsForward = maxChanges,
    minConnectionsBack = minChanges,
    rtValueForward = filterFlagT,
    rtValueBack = filterFlagU,
    requestType = requestType,
    isSotRequest = sotRequest,
    vnParameter = vnParameter,
    extraParameter = extraParameter,
    pushJourneyFilters = pushJourneyFilters,
    reconstructionContext = journey,
    referenceStop = referenceStop
)

/**
 * Inverse of toImmutable: each via is split back into two index-aligned lists, locations and
 * durations. Null vias were dropped by toImmutable, so they do not return. Their durations are
 * gone too. A via with no matching duration came back as 0 minutes.
 */
fun ConnectionRequestParams.toBuilder(): TalnolorRequestParams = TalnolorRequestParams(
        origin,
        destination,
        dateTime,
        isDeparture,
        products,
        reconstructionContext,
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
        vnParameter,
        extraParameter,
        journeyFilterLines,
        isJourneyFilterLinesInclude,
        rtValueForward,
        rtValueBack,
        pushJourneyFilters,
        requestType
    ).apply {
        // Options are not a constructor argument. They are copied after construction so that the
        // builder carries the same options.
        setOptions(this@toBuilder.options)
    }
