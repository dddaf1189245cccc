/*
 * Turns a scheduled and an optional real-time value into display texts. The scheduled time is
 * formatted for display, and the delay between the two instants is classed as late, early or on
 * time. Each class gets a signed delay text.
 */
package talnolor

import kotlin.math.abs
import kotlinx.datetime.Instant

class DelayInfoMapper(
    private val arrivalDepartureTimeFormatter: ArrivalDepartureTimeFormatter
) {
    fun toTimeInfo(arrivalDepartureTimeInfo: ArrivalDepartureTimeInfo): ArrivalDepartureTimeTexts {
        // The scheduled time is parsed even when no real time follows. If the first part of the
        // parse result is not an Instant, the cast throws ClassCastException.
        val scheduledTimeCalculationTime =
            (TimeCalculator.parse(arrivalDepartureTimeInfo.scheduled).first as Instant)
        val scheduledTime = arrivalDepartureTimeFormatter.format(arrivalDepartureTimeInfo.scheduled)
            ?: arrivalDepartureTimeInfo.scheduled.text
        // With no real time, both text slots hold the scheduled text and no delay info is
        // returned.
        val realTimeCalculation = arrivalDepartureTimeInfo.realTime ?: return ArrivalDepartureTimeTexts(
            scheduledTime,
            scheduledTime,
            null
        )
        val realTime =
            (TimeCalculator.parse(realTimeCalculation).first as Instant)
        // A positive delay means the real time is later than the scheduled one. For example, a
        // delay of -2 takes the EARLY branch, which formats abs(-2) = 2 with the "-" prefix.
        val delay = TimeDifference.between(scheduledTimeCalculationTime, realTime, TimeUnits.delayUnit)
        val (delayText, delayType) = when {
            delay > 0L -> {
                PrefixedNumber.format(delay, "+") to DelayStatus.DELAY
            }

            delay < 0L -> {
                PrefixedNumber.format(abs(delay), "-") to DelayStatus.EARLY
            }

            else -> {
                "+0" to DelayStatus.OKAY
            }
        }
        return ArrivalDepartureTimeTexts(
            scheduledTime,
            TimeTextJoiner.join(scheduledTime, delayText),
            ArrivalDepartureRealTimeInfo(delayText, delayType)
        )
    }
}
