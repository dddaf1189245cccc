/*
 * Builds resolvable texts for trip date-time options and time ranges. A null date-time yields the
 * depart-now or arrive-now resource. Otherwise, a date section built against today's date is
 * wrapped in the depart or arrive resource. Every time text carries both the 24-hour and the
 * 12-hour format.
 */
package talnolor

import de.talnolor.utils.defaultClock
import de.talnolor.utils.defaultTimeZone
import de.talnolor.utils.getMinuteOfDay
import de.talnolor.utils.minutesToLocalTime
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toLocalDateTime

object TimeFormatUtils {

    @JvmField
    val timeFormat24 = ResolvableText.FromResource(StringResource.time_format_24)

    @JvmField
    val timeFormat12 = ResolvableText.FromResource(StringResource.time_format_12)

    @JvmStatic
    fun createDateTimeOption(dateTime: LocalDateTime?, departure: Boolean): ResolvableText.FromResource {
        // Today's date in the default time zone is taken first, as the reference the date section
        // compares the selected date with.
        val now = defaultClock.now().toLocalDateTime(defaultTimeZone).date
        val selected = dateTime ?: return ResolvableText.FromResource(
            if (departure) StringResource.depart_now else StringResource.arrive_now,
        )
        val builder = ResolvableText.Concat.ConcatBuilder()
        DateSectionBuilder(selected, now).invoke(builder)
        return ResolvableText.FromResource(
            if (departure) StringResource.depart_at_date_time else StringResource.arrive_by_date_time,
            ResolvableText.Concat(builder.items),
        )
    }

    @JvmStatic
    fun createTimeRange(time: LocalTime, minutes: Int): ResolvableText.Concat {
        // The end is the start's minute of day plus the offset, e.g. 10:30 with 45 minutes gives
        // minute 675.
        val end = (time.getMinuteOfDay() + minutes).minutesToLocalTime()
        return ResolvableText.Concat(
            createTimeText(time),
            "-".toDelimiter(),
            createTimeText(end),
        )
    }

    @JvmStatic
    fun createTimeText(time: LocalTime): ResolvableText.FromTime = ResolvableText.FromTime(time, timeFormat24, timeFormat12)
}
