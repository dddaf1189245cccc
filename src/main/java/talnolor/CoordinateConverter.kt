package talnolor

import de.talnolor.model.BoundingBox
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format

/**
 * Converts the app's coordinates, dates and times into the forms of the HCI requests.
 */
object CoordinateConverter {

    /**
     * The HCI coordinate of a point: x is the longitude and y the latitude, both in millionths of
     * a degree, with no accuracy set.
     */
    fun toStopDate(geoPoint: de.talnolor.model.GeoPoint): GeoPoint {
        return GeoPoint(
            geoPoint.getLongitudeE6(),
            geoPoint.getLatitudeE6(),
            8,
            null
        )
    }

    /**
     * Corners convert lower-left first, then upper-right.
     */
    fun toRect(boundingBox: BoundingBox): HciGeoRect {
        return HciGeoRect(toStopDate(boundingBox.lowerLeft), toStopDate(boundingBox.upperRight))
    }

    /**
     * Year pads to four digits, month and day to two, so month 3 becomes "03" and the parts join
     * with no separator.
     */
    fun formatDate(date: LocalDate): String {
        return date.format(LocalDate.Formats.ISO_BASIC)
    }

    /**
     * Hours, minutes and seconds, each two digits with no separator, e.g. 09:05 gives "090500".
     */
    fun formatTime(time: LocalTime): String {
        return time.format(LocalTime.Format { hour(); minute(); second() })
    }
}
