package de.talnolor.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MatchingJourney(
    val journey: Journey,
    val firstStop: Stop?,
    val lastStop: Stop?,
    val previousStop: Stop? = null,
    val nextStop: Stop? = null,
    val distance: Int = 0,
    val heading: Int = 0,
    val operationDays: OperationDays? = null,
    @Contextual val journeyDate: LocalDate? = null,
    val isBase: Boolean = false,
    val hasHimMessages: Boolean = false,
    val geoPoints: List<GeoPoint> = emptyList(),
    val timestamps: List<Int> = emptyList(),

    val directions: List<Int> = emptyList(),
) {
    @Transient
    private var oldPosition: GeoPoint? = null

    @Transient
    private var oldDirection: Int? = 0

    /**
     * Liefert die interpolierte Position für einen angegebenen Zeitstempel.
     *
     * Die Ergebnisse einer ersten Interpolation werden zwischengespeichert.
     * Die Richtung wird, falls vorhanden, in outDirection[0] geschrieben.
     *
     * @param time      Zeitstempel, für den die GeoPoint bestimmt werden soll
     * @return GeoPoint oder null, falls das Ergebnis nicht bestimmt werden kann
     */
    fun getPositionAt(
        time: Long,
        outDirection: IntArray?,
        interpolate: Boolean,
    ): GeoPoint? {
        var position: GeoPoint? = null
        var directionWritten = false
        // Nur Interpolation ausführen, wenn es nötig ist
        if (interpolate) {
            var tPrev = 0L
            if (timestamps.isNotEmpty()) {
                for (i in timestamps.indices) {
                    val tPrevGeo = timestampCreated + timestamps[i]
                    // The first timestamp only advances tPrev, since a segment needs a previous
                    // point; time must fall inside [tPrev, tPrevGeo], both offset by
                    // timestampCreated.
                    if (i in 1 until geoPoints.size && tPrev <= time && time <= tPrevGeo && tPrev < tPrevGeo) {
                        val p1 = geoPoints[i - 1]
                        val p2 = geoPoints[i]
                        // Linear interpolation, e.g. x1=0, x2=100, tPrev=0, tPrevGeo=10, time=5
                        // gives x=50; segments where tPrevGeo equals tPrev are skipped above.
                        position = GeoPoint(
                                (p1.getLatitudeE6() + (time - tPrev) * (p2.getLatitudeE6() - p1.getLatitudeE6()) / (tPrevGeo - tPrev)).toInt(),
                                (p1.getLongitudeE6() + (time - tPrev) * (p2.getLongitudeE6() - p1.getLongitudeE6()) / (tPrevGeo - tPrev)).toInt()
                        )
                        if (outDirection != null && outDirection.isNotEmpty() && i <= directions.size) {
                            // Negative oder fehlende Richtungen fallen auf heading zurück
                            (directions.getOrNull(i - 1)?.takeIf { it >= 0 } ?: heading).also {
                                outDirection[0] = it
                                oldDirection = it
                            }
                            directionWritten = true
                        }
                        break
                    }
                    tPrev = tPrevGeo
                }
            }

            // Fallback order: live journey position, then the last returned position, then the
            // previous stop.
            if (position == null) {
                if (journey.position != null) {
                    position = journey.position
                } else if (oldPosition != null) {
                    position = oldPosition
                } else {
                    position = this.previousStop?.location?.geoPoint
                }
            }

            // Without a new direction the last known one is reported again; oldDirection starts at
            // 0, not null.
            oldDirection?.takeIf { !directionWritten }?.apply {
                if (outDirection != null && outDirection.isNotEmpty()) {
                    outDirection[0] = this
                }
            }
        } else {
            // Bei keiner neuen Interpolation einfach das alte Ergebnis zurückgeben
            position = this.oldPosition
            oldDirection?.also {
                if (outDirection != null && outDirection.isNotEmpty()) {
                    outDirection[0] = it
                }
            }
        }

        // Only non-null results replace the cached position, so a failed lookup keeps the older
        // one.
        return position?.also { this.oldPosition = it }
    }

    /**
     * Timestamps are offsets from this value; it is transient and must be set again after
     * deserialization.
     */
    @Transient
    var timestampCreated: Long = 0L
}
