/*
 * Holds a stop's current timing state and an optional instant of its next update.
 */
package talnolor

import kotlinx.datetime.Instant

data class StopTiming(
    val currentState: TimingState,
    val nextUpdate: Instant?,
)
