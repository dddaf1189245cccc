/*
 * Wraps a ByteChannel as a write channel, forwarding every member to it and running a suspend
 * callback once flushAndClose finishes.
 */
package talnolor

internal class CloseHookByteWriteChannel(
    private val delegate: ByteChannel,
    private val onClose: suspend () -> Unit,
) : ByteWriteChannel {
    override val isClosedForWrite: Boolean
        get() = delegate.isClosedForWrite

    override fun cancel(cause: Throwable?) {
        delegate.cancel(cause)
    }

    override val closedCause: Throwable?
        get() = delegate.closedCause

    override val writeBuffer: OutputBuffer
        get() = delegate.writeBuffer

    override suspend fun flush() = delegate.flush()

    override suspend fun flushAndClose() {
        delegate.flushAndClose()
        // Skipped if the delegate's flushAndClose throws; cancel never triggers it.
        onClose()
    }
}
