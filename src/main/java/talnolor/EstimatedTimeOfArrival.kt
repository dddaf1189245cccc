/*
 * Holds a time as display text plus an optional duration in milliseconds.
 */
package talnolor

data class EstimatedTimeOfArrival(
	val formattedTime: String, val durationInMillis: Long?
)
