/*
 * Turns a connection into route details, one leg per section. Private helpers turn each section's
 * end stops into origin and destination records and its stops into route stops. Times stay
 * strings, and each date is the connection's departure date moved on by the stop time's day
 * offset. The route's origin comes from the first leg and its destination from the last.
 */
package talnolor

import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.model.Stop
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.plus
import kotlin.time.Duration.Companion.seconds

/**
 * The connection as the live navigation sees it: one leg for each section, its route the section's
 * path where the journey server gives one, else the line through its stops.
 */
fun Connection.toRouteDetails(): RouteDetails {
    // A section that lists no stops falls back to its first and last stop, so the line route still
    // has its two ends to draw from.
    val legs = sections.mapIndexed { index, section ->
        val stops = section.stops.stops.ifEmpty { listOf(section.firstStop, section.lastStop) }
        // The section's own path points win. The stop line is used only when the path is empty.
        val path = section.gisPoints.flatMap { it.points }.map { GeoCoordinate(it.getLatitude(), it.getLongitude()) }
        val line = stops.mapNotNull { it.location.geoPoint }.map { GeoCoordinate(it.getLatitude(), it.getLongitude()) }
        // A negative section distance is passed as null. Only journey sections carry their stop
        // list.
        Leg(
            index,
            section.firstStop.toOriginDestination(this, departure = true),
            section.lastStop.toOriginDestination(this, departure = false),
            when (section.type) {
                ConSectionType.JOURNEY -> ProductType.PUBLIC_TRANSPORT
                ConSectionType.TRANSFER -> ProductType.TRANSFER
                ConSectionType.BIKE -> ProductType.BIKE
                ConSectionType.TAXI -> ProductType.TAXI
                ConSectionType.PARKRIDE, ConSectionType.KISSRIDE -> ProductType.CAR
                else -> ProductType.WALK
            },
            path.ifEmpty { line },
            section.name,
            null,
            null,
            null,
            if (section.type == ConSectionType.JOURNEY) stops.map { it.toStop() } else null,
            null,
            section.distance.takeIf { it >= 0 },
            section.durationInSeconds?.seconds?.toIsoString(),
            null,
            null,
            section.isCancelled,
            false,
            true,
            section.isRedirected,
            section.isApproximateDelay,
            null,
        )
    }
    // first() and last() throw on a connection without sections.
    return RouteDetails(
        legs.first().origin,
        legs.last().destination,
        legs,
        durationInSeconds?.seconds?.toIsoString(),
        rtDurationInSeconds?.seconds?.toIsoString(),
        true,
        reconstructionKey,
        checksum,
    )
}

private fun Stop.toOriginDestination(connection: Connection, departure: Boolean): OriginDestination {
    // At a departure the planned departure time is preferred, falling back to the arrival time; at
    // an arrival it is the reverse. A stop with only one time still gets it.
    val planned = if (departure) departureTime ?: arrivalTime else arrivalTime ?: departureTime
    val realTime = if (departure) rtDepartureTime ?: rtArrivalTime else rtArrivalTime ?: rtDepartureTime
    // A missing planned time or date becomes an empty string, while a missing real-time value
    // stays null. A time with dayOffset 1 gets the day after departureDate.
    return OriginDestination(
        location.name,
        location.kind(),
        planned?.time?.toString().orEmpty(),
        planned?.let { connection.departureDate.plus(DatePeriod(days = it.dayOffset)).toString() }.orEmpty(),
        realTime?.time?.toString(),
        realTime?.let { connection.departureDate.plus(DatePeriod(days = it.dayOffset)).toString() },
        location.geoPoint?.getLatitude(),
        location.geoPoint?.getLongitude(),
        null,
        null,
        ArrayList(),
    )
}

private fun Stop.toStop() = RouteDetailsStop(
    location.name,
    location.geoPoint?.getLatitude(),
    location.geoPoint?.getLongitude(),
    arrivalTime?.time?.toString(), null,
    rtArrivalTime?.time?.toString(), null,
    departureTime?.time?.toString(), null,
    rtDepartureTime?.time?.toString(), null,
)

/**
 * Location types other than these three map to UNKNOWN.
 */
private fun Location.kind(): StationKind = when (type) {
    de.talnolor.model.LocationType.STATION -> StationKind.STOP_STATION
    de.talnolor.model.LocationType.ADDRESS -> StationKind.ADDRESS
    de.talnolor.model.LocationType.POI -> StationKind.POINT_OF_INTEREST
    else -> StationKind.UNKNOWN
}
