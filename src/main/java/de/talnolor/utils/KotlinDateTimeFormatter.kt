/*
 * Formats kotlinx date and time values from Unicode pattern strings, building a new format on each
 * call. It also turns a java.time weekday into a capitalized English name.
 */
package de.talnolor.utils

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import talnolor.byUnicodePattern
import java.time.DayOfWeek

object KotlinDateTimeFormatter {

    fun formatDate(date: LocalDate, pattern: String): String = LocalDate.Format { byUnicodePattern(pattern) }.format(date)

    fun formatDateTime(dateTime: LocalDateTime, pattern: String) = LocalDateTime.Format { byUnicodePattern(pattern) }.format(dateTime)

    fun formatTime(time: LocalTime, pattern: String) = LocalTime.Format { byUnicodePattern(pattern) }.format(time)

    fun getWeekDayName(dayOfWeek: DayOfWeek, format: WeekDayFormat): String {
        val dayOfWeekName = when (format) {
            WeekDayFormat.LONG -> dayOfWeek.toString()
            // Takes the first three letters of the enum name, so MONDAY becomes "mon" and then
            // "Mon"; LONG gives "Monday".
            WeekDayFormat.SHORT -> dayOfWeek.toString().substring(0, 3)
        }.lowercase()

        return dayOfWeekName.replaceFirstChar { it.uppercaseChar() }
    }
}
