package talnolor

import de.talnolor.utils.defaultClock
import de.talnolor.utils.defaultTimeZone

/**
 * The layout's calc date and time are used only when both are present. Otherwise the current clock
 * time is used.
 */
internal fun resolveTime(model: JourneyDetailsModel): CalculationTime {
    return model.layout?.calcDate?.let { calcDate ->
        model.layout?.calcTime?.let { calcTime ->
            val date = parseDate(calcDate).withSlot(parseCode(calcTime))
            DateTimeOps.localDateTimeToInstant(date, defaultTimeZone)
        }
    } ?: defaultClock.now()
}
