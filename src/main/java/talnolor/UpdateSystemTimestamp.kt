/*
 * State transform that sets the system timestamp only when the current state equals the expected
 * one, and otherwise returns the given state unchanged.
 */
package talnolor

class UpdateSystemTimestamp(private val expectedState: BootTimestamp, private val timestamp: Long) : Function1<BootTimestamp, BootTimestamp> {
    override fun invoke(timestampState: BootTimestamp): BootTimestamp {
        return if (expectedState != timestampState) {
            timestampState
        } else {
            // Copy the proto
            timestampState.toBuilder().setSystemTimestamp(timestamp).build()
        }
    }
}
