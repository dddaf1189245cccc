package talnolor

import java.time.DateTimeException
import java.time.LocalDateTime
import kotlinx.datetime.Instant

/**
 * Start of day in that zone, which is not midnight on days where a transition skips midnight.
 */
fun LocalDate.dateToInstant(timeZone: TimeZoneSource): Instant = Instant(
  value
    .atStartOfDay(timeZone.zoneId)
    .toInstant()
)

fun kotlinx.datetime.LocalDateTime.localDateTimeToInstant(timeZone: TimeZoneSource): Instant = Instant(
  value
    .atZone(timeZone.zoneId)
    .toInstant()
)

fun Instant.instantToLocalDateTime(timeZone: TimeZoneSource): kotlinx.datetime.LocalDateTime =
  try {
    kotlinx.datetime.LocalDateTime(
      LocalDateTime.ofInstant(
        value,
        timeZone.zoneId
      )
    )
  } catch (danger: DateTimeException) {
    // Out-of-range instants surface as DateTimeConversionException.
    throw DateTimeConversionException(
      danger
    )
  }
