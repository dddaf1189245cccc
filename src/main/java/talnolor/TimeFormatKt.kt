/*
 * Formats a time with a 12-hour or 24-hour pattern taken from resources, using the device's first
 * locale. Also gives the current date, reading the clock in UTC and converting it to the system
 * default zone.
 */
package talnolor

import android.content.Context
import de.talnolor.android.nxtcomponents.R
import java.time.Clock
import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

fun formatTime(time: LocalTime, context: Context, is24Hour: Boolean): String {
    val pattern = context.getString(if (is24Hour) R.string.nxt_time_format_24 else R.string.nxt_time_format_12)
    return time.toJavaTime().format(DateTimeFormatter.ofPattern(pattern, context.resources.configuration.locales.get(0)))
}

fun currentTime(): LocalDate = Moment(Clock.systemUTC().instant()).toDateTime(Zone.systemDefault()).date()
