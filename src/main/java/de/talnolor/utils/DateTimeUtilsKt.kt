package de.talnolor.utils

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import kotlin.math.abs

fun LocalTime.getMinuteOfDay() = hour * 60 + minute

fun Int.minutesToLocalTime() : LocalTime {
    // negative values count back from the end of the day
    val n = if (this < 0) {
        // A negative count wraps to the previous day: -30 gives 1440 - 30 = 1410, i.e. 23:30. An
        // exact multiple such as -1440 gives 1440, which the hour modulo maps to 00:00.
        1440 - abs(this) % 1440
    } else {
        this
    }

    // Hours wrap past midnight: 1500 minutes gives hour 25 % 24 = 1, minute 0.
    return LocalTime(n / 60 % 24, n % 60)
}

/**
 * Returns the number of minutes from this LocalDateTime to [other], ignoring seconds.
 *
 * @param timeZone defines effective time zone which will be merged with underlying date and time
 * values to represent point-of-time values and effective duration.
 *
 * @return the number of minutes between both values, negative if [other] lies before this.
 */
fun LocalDateTime.minutesUntil(other: LocalDateTime, timeZone: TimeZone = defaultTimeZone): Long {
    // Seconds and finer parts are dropped before converting, so 10:00:59 and 10:01:00 lie one
    // minute apart.
    val thisInstant = LocalDateTime(
        this.date,
        LocalTime(this.time.hour, this.time.minute)
    ).toInstant(timeZone)
    val otherInstant = LocalDateTime(
        other.date,
        LocalTime(other.time.hour, other.time.minute)
    ).toInstant(timeZone)

    // Both instants use the same zone, so a daylight saving change between them is counted in real
    // elapsed minutes.
    return thisInstant.minutesUntil(otherInstant)
}

/**
 * Returns the number of minutes between two instant values
 *
 * @return the number of minutes between two values, negative if [other] lies before this.
 */
fun Instant.minutesUntil(other: Instant): Long = other.epochSeconds / 60 - epochSeconds / 60

/** adds [days] to a LocalDateTime object returning a new LocalDateTime. */
fun LocalDateTime.plusDays(days: Int): LocalDateTime = LocalDateTime(this.date.plus(days, DateTimeUnit.DAY), this.time)

/** adds [minutes] to a LocalDateTime object returning a new LocalDateTime. */
fun LocalDateTime.plusMinutes(minutes: Int, timeZone: TimeZone): LocalDateTime {
    // Adding goes through an instant, so across a daylight saving change the wall clock can move
    // by more or less than the given minutes.
    return toInstant(timeZone).plus(minutes, DateTimeUnit.MINUTE).toLocalDateTime(timeZone)
}

/** adds [seconds] to a LocalDateTime object returning a new LocalDateTime. */
fun LocalDateTime.plusSeconds(seconds: Int, timeZone: TimeZone): LocalDateTime {
    return toInstant(timeZone).plus(seconds, DateTimeUnit.SECOND).toLocalDateTime(timeZone)
}
