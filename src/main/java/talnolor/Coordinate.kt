package talnolor

import kotlinx.datetime.LocalTime

/**
 * A time of day on a day counted from a reference date (the trip's operating day). Its text form
 * is the time alone on the reference day and "day_time" on another, the form that
 * [RelativeLocalDateTimeSerializer] reads back.
 */
data class Coordinate(val time: LocalTime, val dayOffset: Int = 0) {
    override fun toString(): String = if (dayOffset != 0) "${dayOffset}_$time" else time.toString()

    companion object {
        /**
         * Reads a d?hhmmss number, e.g. 1023000 is 02:30:00 on the day after; null when the hour,
         * minute or second is out of range.
         */
        @JvmStatic
        fun fromInt(value: Int): Coordinate? {
            if (value < 0) return null
            val hours = value / 10000 % 100
            val minutes = value / 100 % 100
            val seconds = value % 100
            if (hours > 23 || minutes > 59 || seconds > 59) return null
            return Coordinate(LocalTime(hours, minutes, seconds), value / 1000000)
        }
    }
}
