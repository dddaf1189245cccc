package talnolor

/**
 * A date and time of day without a time zone, as the app's code names kotlinx-datetime's
 * LocalDateTime.
 */
typealias DateTimeValue = kotlinx.datetime.LocalDateTime
