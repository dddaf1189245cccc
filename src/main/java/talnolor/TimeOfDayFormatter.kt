package talnolor

import android.content.Context
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Formats a time of day with the pattern that the first list element holds (a time format
 * resource), in the configuration's first locale; the time counterpart of DateTextFormatter.
 */
class TimeOfDayFormatter(
    val time: LocalTime,
) : (Context, List<*>) -> String {
    override fun invoke(context: Context, list: List<*>): String {
        val timeFormatter = DateTimeFormatter.ofPattern(
            list.first().toString()
        ).withLocale(context.getResources().getConfiguration().getLocales().get(0))
        return timeFormatter.format(time)
    }
}
