package talnolor

import kotlinx.datetime.LocalDate

/**
 * Keeps this date's year, month and day; only hour and minute come from the arguments.
 */
fun LocalDate.create(hours: Int, minutes: Int): DateTime {
    return DateTime(year, monthNumber, dayOfMonth, hours, minutes)
}
