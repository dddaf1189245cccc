package talnolor

import de.talnolor.model.Journey
import de.talnolor.model.JourneyFrequency
import talnolor.ProblemState
import de.talnolor.model.Red
import de.talnolor.model.StopSequence
import de.talnolor.model.StyledLine
import de.talnolor.utils.defaultClock

/**
 * Maps a journey of a response to a model journey.
 */
fun JourneyData.toJourney(
    common: CommonBlock,
    referenceRealtime: StopSequence? = null,
    globMsgL: List<GeoMessage> = emptyList()
): Journey {
    // waytype is looked up once and reused for the status and both line sections.
    val waytype = lookupEntry(common.trffMsgL, trafficMessageIndex)
    val status = mapStatus(waytype, common)
    val problemState = ProblemState.NO_INFO

    val direction: String = directionText
    val frequencyData = frequency
    val journeyFrequency: JourneyFrequency? = frequencyData?.let {
        val frequency: Int = it.frequency
        val frequencyTime: Int = it.frequencyTime
        // Each frequency journey is mapped with its own stop sequence as the reference and without
        // globMsgL, so global messages go only on the outer journey.
        val extraJourneys = it.journeys
            .map { it3: JourneyData ->
                it3.toJourney(
                    common,
                    it3.toStopSequence(common)
                )
            }

        return@let JourneyFrequency(extraJourneys, frequency, frequencyTime)
    }

    val stripColor: Red? = color?.let { colorRGB ->
        Red(colorRGB)
    }
    val hasRealtimePredictions = !color.isNullOrEmpty()
    val knowsAccommodation =
        accommodationState != AccommodationState.NONE
    val classicalPlatform = platformData?.let { midName ->
        mapPlatform(midName)
    }
    // Each entry in stationIndices must be a valid index into common.stations, or the lookup
    // throws.
    val stationNames = stationIndices.map { common.stations[it] }.map { station ->
        station.name
    }
    val nationalSectionSlot =
        section(
            nationalSectionIndex,
            common,
            waytype
        )
    val internationalSectionSlot =
        section(
            internationalSectionIndex,
            common,
            waytype
        )
    // A missing scopeData gives an empty scope, never null.
    val scope = scopeData
        ?.let { data ->
            mapScope(data, common)
        }.orEmpty()

    // Global messages come after the journey's own messages.
    val newNotifications = messages + globMsgL

    val notifications = mapMessages(
        common,
        newNotifications
    )

    // The timestamp is taken when the journey is mapped, not when the response was received.
    return Journey(
        status,
        problemState,
        null,
        direction,
        journeyFrequency,
        knowsAccommodation,
        stripColor,
        hasRealtimePredictions,
        referenceRealtime,
        classicalPlatform,
        stationNames,
        internationalSectionSlot,
        nationalSectionSlot,
        scope,
        defaultClock.now(),
        notifications
    )
}

fun section(
    index: Int?,
    common: CommonBlock,
    waytype: TrafficMessage
): StyledLine {
    // A null index, or one with no draw style, gives a default StyledLine instead of failing.
    return lookupOptionalEntry(common.lDrawStyleL, index)?.let { lineStyle ->
        mapStyledLine(
            lineStyle,
            common,
            waytype
        )
    } ?: StyledLine()
}
