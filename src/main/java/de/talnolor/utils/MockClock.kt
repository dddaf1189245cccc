/*
 * Controllable Clock for tests, whose instant can be set directly, moved forward by hand, or
 * advanced automatically on every read.
 */
package de.talnolor.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import talnolor.Duration2
import talnolor.Duration2.Companion.milliseconds
import talnolor.createDateTime
import talnolor.toCalculationTime

class MockClock(
    var instant: Instant = defaultClock.now(),
    val onCallIncrement: Duration2 = 0.milliseconds
) : Clock {
    /**
     * Returns the current instant, then advances it; with a 5 ms increment, successive calls give
     * t, t+5 ms, t+10 ms.
     */
    override fun now(): Instant = instant.also {
        instant = instant.plus(onCallIncrement)
    }

    fun increment(duration: Duration2) {
        instant = instant.plus(duration)
    }

    fun setDate(date: LocalDate, timeZone: TimeZone = defaultTimeZone) {
        setDateTime(createDateTime(date, 0, 0), timeZone)
    }

    fun setDateTime(date: LocalDateTime, timeZone: TimeZone = defaultTimeZone) {
        instant = date.toCalculationTime(timeZone)
    }
}
