package talnolor

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import kotlin.Unit

/** Date format of the form year-month-day. */
val yearMonthDayFormat: DateTimeFormatBuilder.WithDate.() -> Unit = {
    year()
    char('-')
    monthNumber()
    char('-')
    dayOfMonth()
}
