package talnolor

import de.talnolor.model.Co2Emission
import de.talnolor.model.Connection
import de.talnolor.model.GisConSection
import de.talnolor.model.Icon
import de.talnolor.model.JourneyConSection
import de.talnolor.model.PartialSearchContext
import de.talnolor.model.ProblemState
import de.talnolor.model.ResolvableColor
import de.talnolor.model.RoutePath
import de.talnolor.model.StyledLine
import de.talnolor.model.TrafficInfo

/**
 * Maps one connection of a trip search reply into the model, one section model per entry of
 * connection.sections and in the same order.
 */
fun buildConnection(
    originLocationId: String?,
    destinationLocationId: String?,
    connection: Connection3,
    commonData: CommonBlock,
    noRideReasons: List<GeoMessage>,
    noRideBecauseOfDisabledProducts: Boolean,
    calculationTime: CalculationTime?
): Connection {
    // Product occurrences from the no-ride reasons come first, followed by those from the
    // connection's own messages.
    val productOccurrences = ProductMapper.map(commonData, noRideReasons) + ProductMapper.map(commonData, connection.messages)
    val sections: List<SectionModel> = (0 until connection.sections.size).map { sectionIndex ->
        val conSection = connection.sections[sectionIndex]
        val type = when (conSection.type) {
            SectionType.JNY -> LineType.JOURNEY
            SectionType.TRSFR -> LineType.TRANSFER
            SectionType.WALK -> LineType.WALK
            SectionType.BIKE -> LineType.BIKE
            SectionType.KISS_R -> LineType.KISSRIDE
            SectionType.PARK_R -> LineType.PARKRIDE
            SectionType.TAXI -> LineType.TAXI
            SectionType.TETA -> LineType.TETA
            SectionType.DEVIATION -> LineType.DEVIATION
            SectionType.CHECKIN -> LineType.CHECKIN
            SectionType.CHECKOUT -> LineType.CHECKOUT
            else -> LineType.UNKNOWN
        }
        // The index is taken from the range of the same list, so this lookup is not expected to
        // return null.
        val section = connection.sections.getOrNull(sectionIndex)
            ?: throw ConfigParseException("Illegal connection section $sectionIndex", null)
        val journeyData = section.jny
        // The journey's stop list is used only when it holds two or more stops; otherwise the
        // section's dep and arr are used, skipping whichever is null.
        val rawStops = (journeyData?.stops?.takeIf { it.size >= 2 } ?: listOfNotNull(section.dep, section.arr)).toMutableList()
        // A section needs a first and a last stop; with fewer than two the whole connection fails
        // to map.
        if (rawStops.size < 2) throw ConfigParseException("Not enough stops defined for connection section $sectionIndex", null)
        // The section's own dep and arr replace the ends of the stop list, even when that list
        // came from the journey.
        section.dep?.let { rawStops[0] = it }
        section.arr?.let { rawStops[rawStops.lastIndex] = it }

        val msgStopSequence = StopSequenceMapper.buildStopSequence(
            journeyData, commonData, originLocationId, destinationLocationId, connection.date, rawStops
        )

        // The id prefers the arrival and the refId prefers the departure.
        val id = conSection.arr?.id ?: conSection.dep?.id
        val refId = conSection.dep?.refId ?: conSection.arr?.refId
        val context = PartialSearchContext(id, refId)
        val reason = ProductMapper.map(commonData, conSection.messages)

        val sectionData = conSection.jny
        if (sectionData != null) {
            val journey = JourneyMapper.toJourney(sectionData, commonData)
            // A journey section where boarding or alighting is refused at its ends is marked
            // CANCEL, even when the journey itself runs.
            val problemState = if (conSection.dep?.boardingAllowed == false) {
                ProblemState.CANCEL
            } else if (conSection.arr?.alightingAllowed == false) {
                ProblemState.CANCEL
            } else {
                ProblemState.IN_TIME
            }
            val journeyWithState = journey.copy(problemState = problemState)
            // -1 marks a missing distance.
            val distance = sectionData.distance ?: -1
            val duration = sectionData.duration?.let { HciParsers.parseDuration(it) }
            val waitSeconds = sectionData.waitMinutes * 60
            // the realtime rating wins unless it is 0
            val ratingValue = sectionData.changeRatingRt.takeIf { it != 0 } ?: sectionData.changeRating
            // Rating 3 and any unlisted value map to NO_INFO.
            val changeRating = when (ratingValue) {
                1 -> ChangeRating.GUARANTEED
                2 -> ChangeRating.REACHABLE
                4 -> ChangeRating.UNLIKELY
                5 -> ChangeRating.IMPOSSIBLE
                else -> ChangeRating.NO_INFO
            }
            val isCancelled = journeyWithState.isCancelled
            val notes = conSection.info?.text
            val extraText = conSection.extraText
            val isFlagged = conSection.isFlagged
            val hasDisruptions = sectionData.hasDisruptions
            val isRedirected = sectionData.isRedirected

            JourneyConSection(
                journey = journeyWithState,
                type = type,
                stops = msgStopSequence,
                durationInSeconds = duration,
                distance = distance,
                changeRating = changeRating,
                changeDurationInSeconds = waitSeconds,
                messages = reason,
                changeText = notes,
                secId = extraText,
                isHidden = isFlagged,
                isCancelled = isCancelled,
                partialSearchContext = context,
                isRedirected = isRedirected,
                isApproximateDelay = hasDisruptions,
            )
        } else {
            val gisData = GisMapper.toGisData(conSection, commonData)
            val mainLink = conSection.gis
            val distance = mainLink?.distance ?: -1
            // durS is preferred over dur when both are set.
            val durationText = mainLink?.durS ?: mainLink?.dur
            val duration = durationText?.let { HciParsers.parseDuration(it) }
            val sectionDuration = conSection.info?.duration?.let { HciParsers.parseDuration(it) }
            val productData = commonData.products.getOrNull(mainLink?.productIndex)
            val product = if (productData != null) ProductFactory.build(productData, commonData) else null
            val lineStyle = commonData.styles.getOrNull(mainLink?.lineStyleIndex)
            val line = if (lineStyle != null) {
                StyleMapper.map(lineStyle, commonData, commonData.products.getOrNull(mainLink?.productIndex))
            } else {
                StyledLine()
            }
            val directionStyle = commonData.styles.getOrNull(mainLink?.directionStyleIndex)
            val dir = if (directionStyle != null) {
                StyleMapper.map(directionStyle, commonData, commonData.products.getOrNull(mainLink?.productIndex))
            } else {
                StyledLine()
            }
            // A walk counts as indoor when any of its remarks has type A and code "indoor", in any
            // letter case; remark indices that are out of range are ignored.
            val indoor = mainLink?.remarkIndices?.any { remarkIndex ->
                val remark = commonData.remarks.getOrNull(remarkIndex)
                remark != null && remark.type == RemarkType.A && remark.code?.equals("indoor", ignoreCase = true) == true
            } ?: false
            val productName = product?.name
            val productIcon = product?.icon ?: Icon()
            val notes = conSection.info?.text
            val extraText = conSection.extraText
            val isFlagged = conSection.isFlagged
            val trafficInfo = if (mainLink != null) {
                val builder = TrafficInfo.Builder()
                // Only TRAF messages are kept, from the link itself and from all of its segments,
                // and those whose index is out of range are dropped.
                val trafficItems = (mainLink.messages + mainLink.segments.flatMap { it.messages })
                    .filter { it.type == MessageType.TRAF }
                    .mapNotNull { commonData.trafficItems.getOrNull(it.refIndex) }
                for (item in trafficItems) {
                    val locationData = commonData.locations.getOrNull(item.locationIndex)
                    if (locationData != null) {
                        var location = LocationMapper.toLocation(locationData, commonData)
                        val name = item.name
                        if (name != null) {
                            location = location.copy(name = name)
                        }
                        builder.locations.add(location)
                    }
                    val colors = commonData.colors.getOrNull(item.colorIndex)
                    // Both colours may be null, and when of() gives null the route keeps its own
                    // style.
                    val color = ResolvableColor.of(
                        colors?.primary?.let { StyleMapper.colorOf(it) },
                        colors?.secondary?.let { StyleMapper.colorOf(it) }
                    )
                    val routePaths = item.route?.let { route ->
                        GisMapper.toRoutePaths(route, commonData).map { path ->
                            val style = if (color != null) path.style?.copy(color = color) else path.style
                            RoutePath(path.points, style)
                        }
                    }
                    // the route of the last item that has one is kept
                    if (routePaths != null) {
                        builder.routePaths = routePaths
                    }
                }
                // When no location and no route was found, no traffic info is attached.
                if (builder.locations.isEmpty() && builder.routePaths.isEmpty()) {
                    null
                } else {
                    TrafficInfo(builder.routePaths, builder.locations)
                }
            } else {
                null
            }

            GisConSection(
                name = productName,
                type = type,
                icon = productIcon,
                overviewStyle = line,
                detailStyle = dir,
                stops = msgStopSequence,
                durationInSeconds = duration,
                distance = distance,
                changeDurationInSeconds = sectionDuration,
                messages = reason,
                gisData = gisData,
                changeText = notes,
                secId = extraText,
                partialSearchContext = context,
                isHidden = isFlagged,
                isIndoor = indoor,
                trafficInformation = trafficInfo,
            )
        }
    }
    val co2Emission = Co2Emission(connection.eco?.rating, connection.eco?.co2)
    val reconContext = connection.recon?.context
    // When both flags are set, HAS_ALTERNATIVE wins.
    val alternativeState = if (connection.hasAlternative) {
        AlternativeState.HAS_ALTERNATIVE
    } else if (connection.isAlternative) {
        AlternativeState.IS_ALTERNATIVE
    } else {
        AlternativeState.NO_ALTERNATIVE
    }
    val tariffData = connection.trfRes?.let {
        TariffMapper.map(
            it,
            connection.ovwTrfRefL,
            reconContext,
            commonData
        )
    }
    val timeFormatDetails = connection.durFmt?.let { StyleMapper.timeFormatDetails(it, commonData) }
    // The connection date is required; a null date throws here.
    val date = HciParsers.parseDate(connection.date!!)
    val durationText = connection.durS ?: connection.dur
    val duration = durationText?.let { HciParsers.parseDuration(it) }
    val realtimeDuration = connection.durR?.let { HciParsers.parseDuration(it) }
    val changeCount = connection.changeCount
    // A negative wait is dropped to null, so only zero or more seconds are kept.
    val waitSeconds = (connection.waitMinutes * 60).takeIf { it >= 0 }
    val dist = connection.dist ?: 0
    val operationDays = OperationDaysMapper.map(connection.serviceDays, originLocationId, destinationLocationId, -1, -1)
    val cid = connection.cid?.takeIf { it.isNotEmpty() }
    // section kinds are told apart by the ordinal of their LineType
    val connectionMode = if (sections.size == 1) {
        // With a LineType ordinal of 2 the only section is a walk and gives WALKONLY; 4 gives
        // BIKEONLY; 5, 7 and 8 give CARONLY. Ordinal 6 is left out here but counts as a car in the
        // mixed case.
        when (sections.first().type.ordinal) {
            2 -> ConnectionMode.WALKONLY
            4 -> ConnectionMode.BIKEONLY
            5, 7, 8 -> ConnectionMode.CARONLY
            else -> ConnectionMode.UNKNOWN
        }
    } else if (sections.first().isWalking && sections.last().isWalking) {
        ConnectionMode.WITHWALK
    } else {
        var withCar = false
        var withBike = false
        // Only the first and the last section decide the mode; a car at either end beats a bike.
        when (sections.first().type.ordinal) {
            4 -> withBike = true
            5, 6, 7, 8 -> withCar = true
        }
        when (sections.last().type.ordinal) {
            4 -> withBike = true
            5, 6, 7, 8 -> withCar = true
        }
        when {
            withCar -> ConnectionMode.WITHCAR
            withBike -> ConnectionMode.WITHBIKE
            else -> ConnectionMode.WITHWALK
        }
    }
    // -1 means that no section is given.
    val bikeSection = connection.badSecRefX ?: -1
    // A cancelled journey section beats one that cannot be reached.
    val problemState = when {
        connection.sections.any {
            it.type == SectionType.JNY &&
                (it.jny?.isCancelled == true || it.dep?.departureCancelled == true || it.arr?.arrivalCancelled == true)
        } -> ProblemState.CANCEL
        connection.sections.any { it.type == SectionType.JNY && it.jny?.isReachable == false } -> ProblemState.TOO_LATE
        else -> ProblemState.IN_TIME
    }
    val changeRating = when (connection.sotRating) {
        1 -> ChangeRating.GUARANTEED
        2 -> ChangeRating.REACHABLE
        4 -> ChangeRating.UNLIKELY
        5 -> ChangeRating.IMPOSSIBLE
        else -> ChangeRating.NO_INFO
    }
    val isSubscribable = when (connection.conSubscr) {
        HciSubscription.F -> SubscriptionState.YES
        HciSubscription.P -> SubscriptionState.PARTIAL
        else -> SubscriptionState.NO
    }
    val canSubscribe = when (connection.intvlSubscr) {
        HciIntervalSubscription.F -> SubscriptionState.YES
        HciIntervalSubscription.P -> SubscriptionState.PARTIAL
        else -> SubscriptionState.NO
    }
    val hasArsAvailability = connection.showARSLink
    val cksum = connection.cksum
    val cksumDti = connection.cksumDti
    val canBookPlace = !connection.notRdbl
    val hints = connection.viaL.map { StopMapper.map(it, commonData, false) }

    // noRideBecauseOfDisabledProducts is passed in two argument positions.
    return Connection(
        date,
        sections,
        duration,
        realtimeDuration,
        changeCount,
        waitSeconds,
        dist,
        operationDays,
        co2Emission,
        cid,
        connectionMode,
        reconContext,
        bikeSection,
        problemState,
        alternativeState,
        changeRating,
        isSubscribable,
        canSubscribe,
        tariffData,
        hasArsAvailability,
        cksum,
        cksumDti,
        noRideBecauseOfDisabledProducts,
        canBookPlace,
        noRideBecauseOfDisabledProducts,
        hints,
        calculationTime,
        timeFormatDetails,
        productOccurrences,
    )
}

/**
 * Builds the connection at the given index; common must not be null, and an index out of range
 * throws.
 */
operator fun JourneyDetailsModel.invoke(connectionIndex: Int): Connection = buildConnection(
    originLocationId = originId,
    destinationLocationId = destinationId,
    connection = connections[connectionIndex],
    commonData = common!!,
    noRideReasons = messages,
    noRideBecauseOfDisabledProducts = false,
    calculationTime = calculationTime()
)
