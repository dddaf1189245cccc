/*
 * Turns GMT calendars into GmtDate values, either from explicit date fields or from a millisecond
 * timestamp; both paths end in toDateTime.
 */
package talnolor

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Builds [GmtDate] values from calendars in the GMT time zone. */
internal object DateTimeUtils2 {

  val GMT = TimeZone.getTimeZone("GMT")

  fun createDate(
    second: Int,
    minute: Int,
    hour: Int,
    day: Int,
    month: Month,
    year: Int
  ): GmtDate {
    val date = Calendar.getInstance(GMT, Locale.ROOT).also {
      it[Calendar.YEAR] = year
      // Calendar months are zero-based, so the Month ordinal is used directly, with the first
      // entry setting January.
      it[Calendar.MONTH] = month.ordinal
      it[Calendar.DAY_OF_MONTH] = day
      it[Calendar.HOUR_OF_DAY] = hour
      it[Calendar.MINUTE] = minute
      it[Calendar.SECOND] = second
      it[Calendar.MILLISECOND] = 0
    }
    return date.toDateTime()
  }

  /**
   * With a null timestamp, the calendar keeps the current time.
   */
  fun now(timestamp: Long?): GmtDate {
    val calendar = Calendar.getInstance(GMT, Locale.ROOT)
    return calendar.toDateTime(timestamp)
  }

  fun Calendar.toDateTime(timeInMillis: Long? = null): GmtDate {
    timeInMillis?.let { setTimeInMillis(timeInMillis) }
    val totalGmtOffsetMs = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    // Calendar counts Sunday as 1 and Monday as 2, so (day + 5) % 7 gives Monday 0 and Sunday 6.
    // Both offsets are zero in GMT, so timeInMilliseconds equals the epoch time.
    return GmtDate(
      second = get(Calendar.SECOND),
      minute = get(Calendar.MINUTE),
      hour = get(Calendar.HOUR_OF_DAY),
      dayOfWeek = DayOfWeek.entries[(get(Calendar.DAY_OF_WEEK) + 5) % 7],
      dayOfMonth = get(Calendar.DAY_OF_MONTH),
      dayOfYear = get(Calendar.DAY_OF_YEAR),
      month = Month.entries[get(Calendar.MONTH)],
      year = get(Calendar.YEAR),
      timeInMilliseconds = this.timeInMillis + totalGmtOffsetMs,
    )
  }
}
