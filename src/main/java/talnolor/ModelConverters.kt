/*
 * Converts model stops, icons, messages and platforms into the map screen's own data types.
 * toStationResult is the main path: it resolves planned and realtime times through toMapPoint,
 * maps location and platform types, and converts attached messages with toStopInfo.
 */
package talnolor

import de.talnolor.model.Color
import de.talnolor.model.Icon
import de.talnolor.model.LocationType
import de.talnolor.model.Message
import de.talnolor.model.Platform
import de.talnolor.model.Stop
import de.talnolor.model.StopSequence
import kotlinx.datetime.LocalDate

/**
 * Treats the count as seconds and formats it as a duration string.
 */
fun formatSeconds(seconds: Int): String =
        Duration2.format(DurationFactory.toDuration(seconds, TimeUnit2.SECONDS))

fun Stop.toMapPoint(
        forDeparture: Boolean,
        useRealtime: Boolean,
        date: LocalDate?
): LocalDateTime2? {
    // Departure or arrival is chosen first, then realtime or planned; for example,
    // forDeparture=false with useRealtime=true picks rtArrivalTime.
    val time = when {
        forDeparture && useRealtime -> rtDepartureTime
        forDeparture -> departureTime
        useRealtime -> rtArrivalTime
        else -> arrivalTime
    }
    // A point needs both a time and a date, so if either is missing the result is null rather than
    // a partial value.
    return if (time != null && date != null) {
        withSlot(date, time)
    } else {
        null
    }
}

/**
 * Prefixes the color's hex string with '#' to form the key.
 */
fun Color.toIdKey(): String = "#${toHexString()}"

/**
 * Each color slot stays null when its resource or default color is missing.
 */
fun Icon.toReferenceIds(): ProductGraphic =
        ProductGraphic(
                foregroundRC?.defaultColor?.toIdKey(),
                backgroundRC?.defaultColor?.toIdKey(),
                borderRC?.defaultColor?.toIdKey(),
                iconResource
        )

fun Message.toStopInfo(): Note =
        Note(
                start,
                end,
                code,
                msg,
                head
        )

fun Platform.toLocationType(): PlatformInfo2 {
    // Any platform type not listed here falls back to UNDEFINED.
    val type = when (type) {
        Platform.Type.TYPE_PLATFORM -> PlatformType.PLATFORM
        Platform.Type.TYPE_STOP -> PlatformType.STOP
        Platform.Type.TYPE_GATE -> PlatformType.GATE
        Platform.Type.TYPE_PIER -> PlatformType.PIER
        Platform.Type.TYPE_SLOT -> PlatformType.SLOT
        Platform.Type.TYPE_FLOOR -> PlatformType.FLOOR
        Platform.Type.TYPE_HIDE -> PlatformType.HIDE
        else -> PlatformType.UNDEFINED
    }
    return PlatformInfo2(text, type)
}

fun Stop.toStationResult(
        forDeparture: Boolean,
        routeContext: StopSequence
): OriginDestination {
    // Planned and realtime points are computed separately. A missing planned date or time becomes
    // an empty string, while missing realtime values stay null.
    val planned = toMapPoint(forDeparture, false, routeContext.date)
    val realtime = toMapPoint(forDeparture, true, routeContext.date)
    return OriginDestination(
            location.name,
            when (location.type) {
                LocationType.STATION -> StationKind.STOP_STATION
                LocationType.ADDRESS -> StationKind.ADDRESS
                LocationType.POI -> StationKind.POINT_OF_INTEREST
                LocationType.COORDINATE -> StationKind.COORDINATE
                LocationType.HAILING_POINT -> StationKind.HAILING_POINT
                else -> StationKind.UNKNOWN
            },
            planned?.date?.toString().orEmpty(),
            planned?.time?.toString().orEmpty(),
            realtime?.date?.toString(),
            realtime?.time?.toString(),
            location.geoPoint?.latitude,
            location.geoPoint?.longitude,
            (if (forDeparture) departurePlatform else arrivalPlatform)?.toLocationType(),
            (if (forDeparture) rtDeparturePlatform else rtArrivalPlatform)?.toLocationType(),
            connections.map { it.toStopInfo() }
    )
}
