/*
 * Copies three timestamps from a TimeReference into a BootTimestamp builder and records the
 * optional offset as the boot count.
 */
package talnolor

/**
 * Builds the BootTimestamp proto from a TimeReference
 */
internal class TimeReferenceSaver(
    private val timeReference: TimeReference,
    private val offset: Int?,
) {
    fun build(): BootTimestamp {
        val builder = BootTimestamp.newBuilder()

        builder.apply {
            networkTimestamp = timeReference.networkTimestamp
            systemTimestamp = timeReference.systemTimestamp
            elapsedRealtime = timeReference.elapsedRealtime
            // A null offset gives hasBootCount false with bootCount 0, so a stored 0 can be told
            // apart from an absent value.
            hasBootCount = offset != null
            bootCount = offset ?: 0
        }

        return builder.build()
    }
}
