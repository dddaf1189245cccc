package talnolor

/**
 * A moment in time, as the app's code names kotlinx-datetime's Instant.
 */
typealias CalculationTime = kotlinx.datetime.Instant
