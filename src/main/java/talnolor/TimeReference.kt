/*
 * Pairs network, system and elapsed-realtime timestamps with a trust level, and EMPTY sets all
 * three timestamps to 0 at SYSTEM_TIME.
 */
package talnolor

data class TimeReference(
    val networkTimestamp: Long,
    val systemTimestamp: Long,
    val elapsedRealtime: Long,
    val trustLevel: TrustLevel
) {
    companion object {
        @JvmField
        val EMPTY = TimeReference(0, 0, 0, TrustLevel.SYSTEM_TIME)
    }
}
