package talnolor

import de.talnolor.model.BoundingBox
import de.talnolor.model.GeoPoint
import de.talnolor.model.JourneyObject

object CoordinateConverter {

    fun toTripTimeline(requestParams: ConnectionRequestParams, withDate: Boolean): List<TimelineEntry> {

        // The result always holds exactly one entry; the date is added only when requested and
        // present.
        val entry = TimelineEntry((requestParams.getJourney()), 27)
        if (withDate) {
            val dateTime = requestParams.getDateTime()
            if (dateTime != null) {
                entry.add(formatDate(dateTime.getDate()))
            }
        }

        return listOf((entry))
    }

    fun toStopDate(geoPoint: GeoPoint): GeoPointCopy {
        return GeoPointCopy(
            geoPoint.getLatitudeE6Copy(),
            geoPoint.getLongitudeE6Copy()
        )
    }

    /**
     * Corners convert lower-left first, then upper-right.
     */
    fun toRouteRange(boundingBox: BoundingBox): BoundingBox3 {
        return BoundingBox3(toStopDate(boundingBox.getLowerLeft()), toStopDate(boundingBox.getUpperRight()))
    }

    /**
     * Year pads to four digits, month and day to two, so month 3 becomes "03" and the parts join
     * with no separator.
     */
    fun formatDate(date: LocalDate): String {
        return StringUtils2.concat3(
            date.getYear().toString().padStart(4, '0'),
            date.getMonth().toString().padStart(2, '0'),
            date.getDay().toString().padStart(2, '0')
        )
    }

    fun formatIsoDate(time: LocalTime): String {
        var formatter = LocalTime.format(ZeroPaddingFormatter())
        return formatter.format(time)
    }

    /**
     * All objects go into one preselection of kind F in input order; an empty list yields one
     * preselection with no destinations.
     */
    fun toSections(sizes: List<JourneyObject>): List<Preselection> {

        return listOf(
            Preselection(
                line = RouteType2(RouteKind.F),

                destinations = sizes.map { s -> PreselectionNode(LocationMapper.toLocation(s)) }
            ))
    }

}
