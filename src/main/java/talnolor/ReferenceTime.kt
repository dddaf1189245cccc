/*
 * Takes the journey's reference instant from the layout's calcDate and calcTime in the default
 * time zone. If either is missing, it uses the current clock time.
 */
package talnolor

import de.talnolor.utils.defaultClock
import de.talnolor.utils.defaultTimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.toInstant

internal fun resolveTime(model: JourneyDetailsModel): Instant {
    return model.layout?.calcDate?.let { calcDate ->
        model.layout?.calcTime?.let { calcTime ->
            val date = calcDate.parseDate().withSlot(calcTime.parseCode())
            date.toInstant(defaultTimeZone)
        }
    } ?: defaultClock.now()
}
