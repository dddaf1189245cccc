package talnolor

/**
 * Keeps this date's year, month and day; only hour and minute come from the arguments.
 */
fun LocalDate2.create(hours: Int, minutes: Int): DateTime {
    return DateTime(year, monthNumber, dayOfMonth, hours, minutes)
}
