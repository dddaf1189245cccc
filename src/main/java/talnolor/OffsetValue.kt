package talnolor

/**
 * A time of day, as the app's code names kotlinx-datetime's LocalTime.
 */
typealias OffsetValue = kotlinx.datetime.LocalTime
