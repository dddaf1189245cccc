/*
 * Converts one raw trip search connection and the shared common block into the model Connection.
 * Each raw section is classified, gets its stop sequence from JourneyBuilder and a partial search
 * context, and then becomes a JourneyConSection when it carries journey data or a GisConSection
 * when it does not. Indexes held by sections and GIS links are resolved against the lists in the
 * common block. Once all sections exist, connection-wide values such as date, durations, travel
 * mode and problem and subscription states are derived and passed positionally to the Connection
 * constructor.
 */
package talnolor

import de.talnolor.hci.model.HCIConSectionType
import de.talnolor.hci.model.HCIConSubscriptionState
import de.talnolor.model.EcoInformation
import de.talnolor.model.Connection
import de.talnolor.model.GisConSection
import de.talnolor.model.Icon
import de.talnolor.model.JourneyConSection
import de.talnolor.model.PartialSearchContext
import de.talnolor.model.ProblemState
import de.talnolor.model.ResolvableColor
import de.talnolor.model.RoutePath
import de.talnolor.model.StyledLine
import de.talnolor.model.TrafficInformation
import kotlinx.datetime.Instant

/**
 * Maps one connection of a trip search reply into the model, one section model per entry of
 * connection.sections and in the same order. [periodBegin] and [periodEnd] bound the timetable
 * period (yyyymmdd) that the operation days refer to.
 */
fun buildConnection(
    periodBegin: String?,
    periodEnd: String?,
    connection: Connection3,
    commonData: CommonBlock,
    noRideReasons: List<GeoMessage>,
    noRideBecauseOfDisabledProducts: Boolean,
    calculationTime: Instant?
): Connection {
    // Messages from the no-ride reasons come first, followed by the connection's own messages, and
    // both are resolved through the common block.
    val productOccurrences = ProductMapper.mapMessages(commonData, noRideReasons) + ProductMapper.mapMessages(commonData, connection.msgL)
    // Iterating by index lets error messages name the failing section's position, and the result
    // keeps the order of secL.
    val sections: List<DurationSource> = (0 until connection.secL.size).map { sectionIndex ->
        val conSection = connection.secL[sectionIndex]
        // Any raw section type not listed falls to UNKNOWN instead of failing.
        val type = when (conSection.type) {
            HCIConSectionType.JNY -> ConSectionType.JOURNEY
            HCIConSectionType.TRSF -> ConSectionType.TRANSFER
            HCIConSectionType.WALK -> ConSectionType.WALK
            HCIConSectionType.BIKE -> ConSectionType.BIKE
            HCIConSectionType.KISS -> ConSectionType.KISSRIDE
            HCIConSectionType.PARK -> ConSectionType.PARKRIDE
            HCIConSectionType.TAXI -> ConSectionType.TAXI
            HCIConSectionType.TETA -> ConSectionType.TETA
            HCIConSectionType.DEVI -> ConSectionType.DEVIATION
            HCIConSectionType.CHKI -> ConSectionType.CHECKIN
            HCIConSectionType.CHKO -> ConSectionType.CHECKOUT
            else -> ConSectionType.UNKNOWN
        }
        val section = connection.secL.getOrNull(sectionIndex)
            ?: throw ConfigParseException("Illegal connection section $sectionIndex", null)
        val journeyData = section.jny
        // The journey's stop list is used only when it has at least two stops; otherwise the
        // section's own departure and arrival, whichever are present, are used. Example: a journey
        // with one stop and a section with both dep and arr gives two stops, while a missing arr
        // leaves one stop and throws below.
        val rawStops = (journeyData?.stopL?.takeIf { it.size >= 2 } ?: listOfNotNull(section.dep, section.arr)).toMutableList()
        if (rawStops.size < 2) throw ConfigParseException("Not enough stops defined for connection section $sectionIndex", null)
        // The section's own departure and arrival replace the first and last stop, so they win
        // over the ends of the journey stop list. The writes go to the mutable copy made above,
        // not to the raw list.
        section.dep?.let { rawStops[0] = it }
        section.arr?.let { rawStops[rawStops.lastIndex] = it }

        // The stop sequence is built once before the branch, so journey and GIS sections get their
        // stops the same way.
        val msgStopSequence = JourneyBuilder.buildJourney(
            journeyData, commonData, periodBegin, periodEnd, connection.date, rawStops
        )

        // The context id prefers the arrival and then the departure, while the reference id
        // prefers the departure and then the arrival; either stays null when both ends lack it.
        val id = conSection.arr?.psCtxArrE ?: conSection.dep?.psCtxArrE
        val refId = conSection.dep?.psCtxDepL ?: conSection.arr?.psCtxDepL
        val context = PartialSearchContext(id, refId)
        val reason = ProductMapper.mapMessages(commonData, conSection.msgL)

        // A section with journey data becomes a JourneyConSection, and a section without it
        // becomes a GisConSection, whatever its type.
        val sectionData = conSection.jny
        if (sectionData != null) {
            val journey = sectionData.toJourney(commonData)
            // Only an explicit false counts, so a missing departure or dInS value leaves the
            // section in time. The journey copy carries this state, and isCancelled is then read
            // from that copy.
            val problemState = if (conSection.dep?.dInS == false) {
                ProblemState.CANCEL
            } else if (conSection.arr?.aOutS == false) {
                ProblemState.CANCEL
            } else {
                ProblemState.IN_TIME
            }
            val journeyWithState = journey.copy(problemState = problemState)
            // -1 marks a missing distance.
            val distance = sectionData.dist ?: -1
            val duration = sectionData.durS?.parseTime()
            // chgDurR is in minutes; for example 5 gives 300 seconds.
            val waitSeconds = sectionData.chgDurR * 60
            // the realtime rating wins unless it is 0
            val ratingValue = sectionData.chRatingRT.takeIf { it != 0 } ?: sectionData.chRatingSoll
            // Worked case: chRatingRT 0 and chRatingSoll 2 give REACHABLE. The value 3, or any
            // other unlisted code, gives NO_INFO.
            val changeRating = when (ratingValue) {
                1 -> ChangeRating.GUARANTEED
                2 -> ChangeRating.REACHABLE
                4 -> ChangeRating.UNLIKELY
                5 -> ChangeRating.IMPOSSIBLE
                else -> ChangeRating.NO_INFO
            }
            val isCancelled = journeyWithState.isCancelled
            val notes = conSection.chg?.txt
            val extraText = conSection.id
            val isFlagged = conSection.hide
            val hasDisruptions = sectionData.approxDelay
            val isRedirected = sectionData.isRedir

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
            // Without journey data the section's GIS link supplies name, icon, styles, distance
            // and traffic information; a missing link leaves distance at -1, no product and empty
            // styles.
            val gisData = conSection.toJourney(commonData)
            val mainLink = conSection.gis
            val distance = mainLink?.dist ?: -1
            // durS is preferred over durR when both are set.
            val durationText = mainLink?.durS ?: mainLink?.durR
            val duration = durationText?.parseTime()
            // Here the change duration is parsed from chg.durS, and it is null when the section
            // has no chg.
            val sectionDuration = conSection.chg?.durS?.parseTime()
            val productData = commonData.prodL.getOrNull(mainLink?.prodX)
            // The product is built only when prodX resolves in the common product list; otherwise
            // the name stays null and the icon falls back to an empty Icon.
            val product = if (productData != null) ProductFactory.build(productData, commonData) else null
            val lineStyle = commonData.lDrawStyleL.getOrNull(mainLink?.sumLDrawStyleX)
            // The overview style uses sumLDrawStyleX and the detail style uses resLDrawStyleX.
            // Each falls back to an empty StyledLine when its index does not resolve, and both
            // receive the same product entry.
            val line = if (lineStyle != null) {
                PolylineMapper.toPolyline(lineStyle, commonData, commonData.prodL.getOrNull(mainLink?.prodX))
            } else {
                StyledLine()
            }
            val directionStyle = commonData.lDrawStyleL.getOrNull(mainLink?.resLDrawStyleX)
            val dir = if (directionStyle != null) {
                PolylineMapper.toPolyline(directionStyle, commonData, commonData.prodL.getOrNull(mainLink?.prodX))
            } else {
                StyledLine()
            }
            // True when any remark the link references exists, has type A and has the code indoor
            // in any letter case. A link without remark refs, or no link at all, gives false.
            val indoor = mainLink?.rRefL?.any { remarkIndex ->
                val remark = commonData.remL.getOrNull(remarkIndex)
                remark != null && remark.type == RemarkType.A && remark.code?.equals("indoor", ignoreCase = true) == true
            } ?: false
            val productName = product?.name
            val productIcon = product?.icon ?: Icon()
            val notes = conSection.chg?.txt
            val extraText = conSection.id
            val isFlagged = conSection.hide
            val trafficInfo = if (mainLink != null) {
                val builder = TrafficInformation.TrafficInformationBuilder()
                // Traffic messages are collected from the link and from each of its segments,
                // filtered to TRAF and resolved through trfMsgX. Messages whose index does not
                // resolve are dropped.
                val trafficItems = (mainLink.msgL + mainLink.segL.flatMap { it.getMsgL() })
                    .filter { it.type == HciMessageType.TRAF }
                    .mapNotNull { commonData.trffMsgL.getOrNull(it.trfMsgX) }
                for (item in trafficItems) {
                    // A marker is added only when the item's location index resolves, and the
                    // item's head, when present, replaces the location name.
                    val locationData = commonData.locL.getOrNull(item.locationIndex)
                    if (locationData != null) {
                        var location = locationData.toLocation(commonData)
                        val name = item.head
                        if (name != null) {
                            location = location.copy(name = name)
                        }
                        builder.marker.add(location)
                    }
                    val colors = commonData.icoL.getOrNull(item.iconRef)
                    // When a color resolves from the icon's bg and bgDM values, it replaces the
                    // foreground of each route path style; otherwise each path keeps its own
                    // style.
                    val color = ResolvableColor.of(
                        colors?.bg,
                        colors?.bgDM
                    )
                    val routePaths = item.route?.let { route ->
                        route.toLineList(commonData).map { path ->
                            val style = if (color != null) path.style?.copy(foregroundRC = color) else path.style
                            RoutePath(path.points, style)
                        }
                    }
                    // the route of the last item that has one is kept
                    if (routePaths != null) {
                        builder.polylines = routePaths
                    }
                }
                // An empty result is reported as null rather than as an empty TrafficInformation.
                if (builder.marker.isEmpty() && builder.polylines.isEmpty()) {
                    null
                } else {
                    TrafficInformation(builder.polylines, builder.marker)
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
    // Both values are null when the connection has no eco data.
    val co2Emission = EcoInformation(connection.eco?.rating, connection.eco?.co2)
    val reconContext = connection.recon?.getCtx()
    // hasAlt is checked first, so a connection flagged both ways is HAS_ALTERNATIVE.
    val alternativeState = if (connection.hasAlt) {
        AlternativeState.HAS_ALTERNATIVE
    } else if (connection.isAlt) {
        AlternativeState.IS_ALTERNATIVE
    } else {
        AlternativeState.NO_ALTERNATIVE
    }
    val tariffData = connection.trfRes?.let {
        it.toJourney(
            connection.ovwTrfRefL,
            reconContext,
            commonData
        )
    }
    val timeFormatDetails = connection.durFmt?.let { StyleMapper.timeFormatDetails(it, commonData) }
    // The connection date is required, and a null date throws a NullPointerException here.
    val date = connection.date!!.parseDate()
    // The summary duration durS is preferred over dur, and the realtime duration durR is kept
    // separately.
    val durationText = connection.durS ?: connection.dur
    val duration = durationText?.parseTime()
    val realtimeDuration = connection.durR?.parseTime()
    val changeCount = connection.chg ?: 0
    // useableTime is in minutes, and a negative result becomes null: -1 gives -60 and then null,
    // while 10 gives 600.
    val waitSeconds = (connection.useableTime * 60).takeIf { it >= 0 }
    val dist = connection.dist ?: 0
    val operationDays = OperationDaysFactory.create(connection.sDays, periodBegin, periodEnd, -1, -1)
    // An empty cid is treated as absent.
    val cid = connection.cid?.takeIf { it.isNotEmpty() }
    // section kinds are told apart by the ordinal of their LineType
    val connectionMode = if (sections.size == 1) {
        when (sections.first().type.ordinal) {
            2 -> GisType.WALKONLY
            4 -> GisType.BIKEONLY
            5, 7, 8 -> GisType.CARONLY
            else -> GisType.UNKNOWN
        }
    } else if (sections.first().type == ConSectionType.WALK && sections.last().type == ConSectionType.WALK) {
        GisType.WITHWALK
    } else {
        var withCar = false
        var withBike = false
        when (sections.first().type.ordinal) {
            4 -> withBike = true
            5, 6, 7, 8 -> withCar = true
        }
        when (sections.last().type.ordinal) {
            4 -> withBike = true
            5, 6, 7, 8 -> withCar = true
        }
        when {
            withCar -> GisType.WITHCAR
            withBike -> GisType.WITHBIKE
            else -> GisType.WITHWALK
        }
    }
    // -1 is used when the connection names no bad section.
    val bikeSection = connection.badSecRefX ?: -1
    // Only JNY sections are checked. Any cancellation flag wins over an unreachable section, and a
    // null isRchbl does not count as unreachable.
    val problemState = when {
        connection.secL.any {
            it.type == HCIConSectionType.JNY &&
                (it.jny?.isCncl == true || it.dep?.dCncl == true || it.arr?.aCncl == true)
        } -> ProblemState.CANCEL
        connection.secL.any { it.type == HCIConSectionType.JNY && it.jny?.isRchbl == false } -> ProblemState.TOO_LATE
        else -> ProblemState.IN_TIME
    }
    // This uses the same code table as the per-section change rating: 1, 2, 4 and 5 map to named
    // ratings, and anything else maps to NO_INFO.
    val changeRating = when (connection.sotRating) {
        1 -> ChangeRating.GUARANTEED
        2 -> ChangeRating.REACHABLE
        4 -> ChangeRating.UNLIKELY
        5 -> ChangeRating.IMPOSSIBLE
        else -> ChangeRating.NO_INFO
    }
    // F maps to YES and P maps to PARTIAL, while any other or missing state means NO; the interval
    // subscription below follows the same rule.
    val isSubscribable = when (connection.conSubscr) {
        HCIConSubscriptionState.F -> SubscriptionState.YES
        HCIConSubscriptionState.P -> SubscriptionState.PARTIAL
        else -> SubscriptionState.NO
    }
    val canSubscribe = when (connection.intvlSubscr) {
        HCIConSubscriptionState.F -> SubscriptionState.YES
        HCIConSubscriptionState.P -> SubscriptionState.PARTIAL
        else -> SubscriptionState.NO
    }
    val hasArsAvailability = connection.showARSLink
    val cksum = connection.cksum
    val cksumDti = connection.cksumDti
    // canBookPlace is the negation of isNotRdbl.
    val canBookPlace = !connection.isNotRdbl
    val hints = connection.viaL.map { it.toJourneyModel(commonData, false) }

    // The arguments are positional, so their order must match the Connection constructor's
    // parameters exactly.
    return Connection(
        date,
        sections,
        duration,
        realtimeDuration,
        dist,
        waitSeconds,
        changeCount,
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
 * throws. The model's title and subtitle hold the begin and end of the timetable period.
 */
operator fun JourneyDetailsModel.invoke(connectionIndex: Int): Connection = buildConnection(
    periodBegin = title,
    periodEnd = subtitle,
    connection = sections[connectionIndex],
    commonData = icon!!,
    noRideReasons = items,
    noRideBecauseOfDisabledProducts = false,
    calculationTime = resolveTime(this)
)
