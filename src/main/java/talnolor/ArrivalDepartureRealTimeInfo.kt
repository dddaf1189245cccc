/*
 * Immutable pairing of a real-time display text with its delay status.
 */
package talnolor

internal data class ArrivalDepartureRealTimeInfo(val text: String, val type: DelayStatus)
