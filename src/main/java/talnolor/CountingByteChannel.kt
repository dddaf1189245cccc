/*
 * Wraps a ChannelPort. Every query first moves the delegate's buffered bytes into a local
 * BufferReader and updates two counters, so callers always read from the local buffer.
 */
package talnolor

class CountingByteChannel(
    private val delegate: ChannelPort,
) : ChannelPort {

    private val buffer = BufferReader()
    private var pendingBytes: Long = 0L
    private var consumedBytes: Long = 0L

    /**
     * Adds the bytes the caller removed since the last sync to pendingBytes. Example: a sync
     * leaves 10 bytes, the caller reads 4 and 6 remain, so pendingBytes grows by 4.
     */
    fun updateCounters(): Unit {
        pendingBytes += consumedBytes - buffer.size
        consumedBytes = buffer.size
    }

    fun syncCounters(): Unit {
        updateCounters()
        consumedBytes += buffer.transferFrom(delegate.getBuffer())
    }

    override fun cancel(cause: Throwable?): Unit {
        delegate.cancel(cause)
        buffer.close()
    }

    override fun getClosedCause(): Throwable? {
        return delegate.getClosedCause()
    }

    override suspend fun awaitAvailable(min: Int): Boolean {
        syncCounters()

        // Returns without suspending when enough bytes are already local.
        if (buffer.size >= min) {
            return true
        }

        val available = delegate.awaitAvailable(min)

        if (available) {
            syncCounters()
        }

        return available
    }

    override fun getBuffer(): BufferReader {
        syncCounters()
        return buffer
    }

    override fun isClosedForRead(): Boolean {
        // Bytes already moved to the local buffer stay readable after the delegate closes.
        return buffer.exhausted() && delegate.isClosedForRead()
    }
}
