/*
 * Wraps one ZonedDateTime, by default now in the system zone, with in-place shifts, field sets
 * keyed by java.util.Calendar field ids, epoch-millisecond conversion and several string forms.
 * plusEncodedOffset instead returns a new instance relative to EPOCH, and parse reads back
 * format2's ISO local text in the system zone.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable(with = MyCalendarSerializer::class)
class MyCalendar(private var dateTime: ZonedDateTime = ZonedDateTime.ofInstant(
    Instant.ofEpochMilli(DateTimeUtils.getCurrentTimeMillis()),
    ZoneId.systemDefault()
)) {
    fun addDays(days: Int) {
        dateTime = dateTime.plusDays(days.toLong())
    }

    fun addMinutes(minutes: Int) {
        dateTime = dateTime.plusMinutes(minutes.toLong())
    }

    fun toPatternString(): String {
        val locale = Locale.getDefault()
        // Z prints the offset without a colon, such as +0100.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withLocale(locale)
        return formatter.format(dateTime)
    }

    fun toIsoDateString(): String {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(dateTime)
    }

    /** The form that parse reads back: the local date with its time, or the date alone. */
    fun format2(withTime: Boolean): String {
        return if (withTime) DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(dateTime) else toIsoDateString()
    }

    fun format(withTime: Boolean): String {
        return (if (withTime) DateTimeFormats.withTime else DateTimeFormats.dateOnly).format(dateTime)
    }

    override fun toString(): String {
        return format(false)
    }

    override fun equals(other: Any?): Boolean {
        // ZonedDateTime equality also compares zones, so one instant held in two zones is unequal.
        return other is MyCalendar && other.dateTime == dateTime
    }

    fun toEpochMillis(): Long {
        return dateTime.toInstant().toEpochMilli()
    }

    fun setField(field: Int, value: Int) {
        dateTime = when (field) {
            Calendar.YEAR -> dateTime.withYear(value)
            // Calendar months count from 0, hence the + 1; moving by the difference rolls over, so
            // value 12 gives January of the next year.
            Calendar.MONTH -> dateTime.plusMonths(value.toLong() + 1 - dateTime.monthValue)
            // Values overflow here too: in a 31-day month, 32 gives the next month's first day and
            // 0 gives the previous month's last day.
            Calendar.DAY_OF_MONTH -> dateTime.plusDays(value.toLong() - dateTime.dayOfMonth)
            // Calendar DAY_OF_WEEK starts on Sunday = 1 while ChronoField uses Monday = 1, so the
            // value is converted before it is passed on.
            Calendar.DAY_OF_WEEK -> dateTime.with(
                ChronoField.DAY_OF_WEEK,
                ((value.toLong() + 5) % 7) + 1
            )

            // Hour 25 likewise gives 01:00 on the next day.
            Calendar.HOUR_OF_DAY -> dateTime.plusHours(value.toLong() - dateTime.hour)
            Calendar.MINUTE -> dateTime.plusMinutes(value.toLong() - dateTime.minute)
            Calendar.SECOND -> dateTime.plusSeconds(value.toLong() - dateTime.second)
            // The sub-millisecond part is dropped: value 5 sets nano to exactly 5,000,000.
            Calendar.MILLISECOND -> dateTime.plusNanos(value.toLong() * 1000000 - dateTime.nano)
            else -> throw IllegalArgumentException("Field $field does not exist.")
        }
    }

    fun setEpochMillis(millis: Long) {
        this.dateTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(millis), this.dateTime.zone
        )
    }

    override fun hashCode(): Int {
        return dateTime.hashCode()
    }

    // encodedTime is read as days * 10000 + hours * 100 + minutes, relative to the day of this value
    fun plusEncodedOffset(encodedTime: Int): MyCalendar {
        // Whole days from EPOCH's midnight, so this value's time of day is dropped.
        val daysDifference = ChronoUnit.DAYS.between(EPOCH, this.dateTime).toInt()

        // Example: 12530 gives minute 30, hour 25 and day 1; the extra 24 hours add one more day,
        // so the result is two days on at 01:30. A negative minute or hour part, or minutes above
        // 59, makes withHour or withMinute throw.
        val minute = encodedTime % 100
        val hour = (encodedTime / 100) % 100
        val day = encodedTime / 10000
        return MyCalendar(
            EPOCH.plusDays((daysDifference + day + hour / 24).toLong())
                .withHour(hour % 24).withMinute(minute)
        )
    }

    companion object {
        /**
         * Referenzzeit, gegen die relative Zeiten verrechnet werden.
         * --> 31.12.1979, 00:00 Uhr (lokale Zeitzone)
         */
        val EPOCH: ZonedDateTime = ZonedDateTime.of(
            1979, 12, 31, 0, 0, 0, 0, ZoneId.systemDefault()
        )

        fun parse(text: String): MyCalendar {
            // Text without a T is read as midnight of that date; an offset or zone in the text
            // makes parsing fail.
            val containsTime = text.contains("T")
            val dateText = if (containsTime) text else "${text}T00:00:00"
            val dateTime = DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(
                dateText,
                LocalDateTime::from
            )

            return MyCalendar(
                dateTime.atZone(ZoneId.systemDefault())
            )
        }
    }
}
