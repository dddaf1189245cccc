package talnolor

/**
 * A time of day, as the deep links name kotlinx-datetime's LocalTime.
 */
typealias Time2 = kotlinx.datetime.LocalTime
