@file:JvmName("TicketCodes")

package talnolor

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.plus

// Packs the day offset, hour and minute into one number, or -1 when there is no coordinate.
fun computeKey(
  coordinate: Coordinate?,
): Int {
  val key = if (coordinate != null) {
    // Day offset 2 at 07:05 gives 2*10000 + 7*100 + 5 = 20705, so later slots sort after earlier
    // ones.
    coordinate.dayOffset * 10000 + coordinate.time.hour * 100 + coordinate.time.minute
  } else {
    -1
  }
  return key
}

/**
 * Without a coordinate the result is midnight on this date; otherwise the date moves by the day
 * offset.
 */
fun LocalDate.withSlot(
  coordinate: Coordinate?,
): LocalDateTime {
  return if (coordinate == null) {
    LocalDateTime(
        date = this,
        time = LocalTime(0, 0),
    )
  } else {
    LocalDateTime(
        date = plus(coordinate.dayOffset, DateTimeUnit.DAY),
        time = coordinate.time,
    )
  }
}
