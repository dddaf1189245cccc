/*
 * Converts dates and local date-times to instants, and instants back to local date-times, in a
 * given time zone by unwrapping to java.time values and wrapping the results.
 */
package talnolor

import java.time.DateTimeException
import java.time.LocalDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

fun LocalDate.dateToInstant(timeZone: TimeZone): Instant = Instant(
  value
    .atStartOfDay(timeZone.zoneId)
    .toInstant()
)

fun kotlinx.datetime.LocalDateTime.localDateTimeToInstant(timeZone: TimeZone): Instant = Instant(
  value
    .atZone(timeZone.zoneId)
    .toInstant()
)

fun Instant.instantToLocalDateTime(timeZone: TimeZone): kotlinx.datetime.LocalDateTime =
  try {
    kotlinx.datetime.LocalDateTime(
      LocalDateTime.ofInstant(
        value,
        timeZone.zoneId
      )
    )
  } catch (danger: DateTimeException) {
    // Out-of-range results from java.time are rethrown as DateTimeConversionException, keeping the
    // original exception as the cause.
    throw DateTimeConversionException(
      danger
    )
  }
