/*
 * Extension functions on Instant for zone conversion, shifting by a count of timed units and
 * measuring the distance to another instant. Date-time failures become TimeArithmeticException,
 * and numeric overflow is clamped to the bounds.
 */
package talnolor

import java.time.DateTimeException
import java.time.ZonedDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

fun Instant.toZonedDateTime(timeZone: TimeZone): ZonedDateTime = try {
    instant.atZone(timeZone.zoneId)
} catch (e: DateTimeException) {
    throw TimeArithmeticException(e)
}

fun Instant.plus(l: Long, unit: ClockUnit.Timed): Instant = try {

    // The quotient is added as whole seconds and the remainder as nanoseconds.
    val resplit = TimeMath.split(l, unit.nanos, 1_000_000_000L)
    Instant(
        instant.plusSeconds(resplit.quotient)
            .plusNanos(resplit.remainder)
    )

} catch (e: Exception) {
    // Failures other than date-time or arithmetic errors are rethrown unchanged.
    if (e !is DateTimeException && e !is ArithmeticException) throw e
    // Out of range: clamp to the end in the direction of the shift
    if (l > 0) Instant.MAX
    else Instant.MIN
}

fun Instant.until(
    other: Instant,
    unit: ClockUnit.Timed,
    timeZone: TimeZone
): Long = try {

    // These results are discarded; the calls only make an out-of-zone instant throw, and that
    // error becomes TimeArithmeticException.
    toZonedDateTime(timeZone)
    other.toZonedDateTime(timeZone)
    InstantOps.until(this, other, unit)

} catch (e: DateTimeException) {
    throw TimeArithmeticException(e)
} catch (e: ArithmeticException) {
    // On overflow, MAX is returned when this is earlier than other, and MIN otherwise.
    if (instant < other.instant) Long.MAX_VALUE
    else Long.MIN_VALUE
}
