package talnolor

import java.time.DateTimeException
import java.time.LocalDateTime

/**
 * Start of day in that zone, which is not midnight on days where a transition skips midnight.
 */
fun LocalDate.dateToInstant(timeZone: TimeZoneSource): CalculationTime = CalculationTime(
  value
    .atStartOfDay(timeZone.zoneId)
    .toInstant()
)

fun kotlinx.datetime.LocalDateTime.localDateTimeToInstant(timeZone: TimeZoneSource): CalculationTime = CalculationTime(
  value
    .atZone(timeZone.zoneId)
    .toInstant()
)

fun CalculationTime.instantToLocalDateTime(timeZone: TimeZoneSource): kotlinx.datetime.LocalDateTime =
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
