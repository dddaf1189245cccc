/*
 * Immutable value pairing a trust level with two offsets; equality compares all three.
 */
package talnolor

internal data class SyncState(
    val trustLevel: TimeSource3,
    val elapsedRealtimeOffset: Long,
    val systemClockOffset: Long
)
