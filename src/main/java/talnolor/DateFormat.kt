package talnolor

/** Date format of the form year-month-day. */
val yearMonthDayFormat: FormatBuilder.DateBuilder.() -> Unit = {
    year()
    char('-')
    month()
    char('-')
    day()
}
