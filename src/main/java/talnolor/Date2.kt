package talnolor

/**
 * A calendar date, as the app's code names kotlinx-datetime's LocalDate.
 */
typealias Date2 = kotlinx.datetime.LocalDate
