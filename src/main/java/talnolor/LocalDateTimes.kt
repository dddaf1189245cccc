/*
 * Combines a date with an hour and minute, with seconds set to zero.
 */
package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

fun LocalDate.create(hours: Int, minutes: Int): LocalDateTime {
    return LocalDateTime(year, monthNumber, dayOfMonth, hours, minutes)
}
