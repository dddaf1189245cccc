/*
 * Builds a countdown string from the last entry in sortedFormats whose threshold the current time
 * has passed, filling its day, hour, minute and second placeholders from the remaining seconds.
 * When no threshold has been reached, it returns the current time as a duration string instead.
 */
package talnolor

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeSchemaFormatter(
    private val schedule: CounterUi,
    private val clock: TimeProvider,
) : () -> String {
    override fun invoke(): String {
        val now = clock.currentTimeMillis()
        val format = schedule.sortedFormats.lastOrNull { now >= it.threshold.inWholeMilliseconds }
        if (format != null) {
            val remaining = schedule.counterTiming.remainingSeconds(now)
            var dateFormat = format.schema
            Calendar.getInstance(Locale.getDefault()).setTimeInMillis(remaining)
            var timeLeft = remaining
            // When both forms are present, the single-letter one wins and is the only one
            // replaced.
            if (dateFormat.contains("%d%", false) || dateFormat.contains("%dd%", false)) {
                val days = TimeUnit.SECONDS.toDays(timeLeft)
                // Each unit removes its whole part from timeLeft before the next unit is computed,
                // so smaller units show only the remainder: 90061 seconds gives 1 day, 1 hour, 1
                // minute and 1 second.
                timeLeft -= TimeUnit.DAYS.toSeconds(days)
                dateFormat =
                    if (dateFormat.contains("%d%", false)) dateFormat.replace("%d%", "" + days)
                    else dateFormat.replace("%dd%", CounterFormat.twoDigits(days))
            }
            // A unit missing from the schema is never subtracted, so its time rolls into the next
            // smaller unit present: without days, 90061 seconds shows 25 hours.
            if (dateFormat.contains("%H%", false) || dateFormat.contains("%HH%", false)) {
                val hours = TimeUnit.SECONDS.toHours(timeLeft)
                timeLeft -= TimeUnit.HOURS.toSeconds(hours)
                dateFormat =
                    if (dateFormat.contains("%H%", false)) dateFormat.replace("%H%", "" + hours)
                    else dateFormat.replace("%HH%", CounterFormat.twoDigits(hours))
            }
            if (dateFormat.contains("%m%", false) || dateFormat.contains("%mm%", false)) {
                val minutes = TimeUnit.SECONDS.toMinutes(timeLeft)
                timeLeft -= TimeUnit.MINUTES.toSeconds(minutes)
                dateFormat =
                    if (dateFormat.contains("%m%", false)) dateFormat.replace("%m%", "" + minutes)
                    else dateFormat.replace("%mm%", CounterFormat.twoDigits(minutes))
            }
            if (dateFormat.contains("%s%", false) || dateFormat.contains("%ss%", false)) {
                return (
                    if (dateFormat.contains("%s%", false)) dateFormat.replace("%s%", "" + timeLeft)
                    else dateFormat.replace("%ss%", CounterFormat.twoDigits(timeLeft))
                    )
            }
            return dateFormat
        } else return DurationFactory.toDuration(now, TimeUnit2.MILLISECONDS).toString()
    }
}
