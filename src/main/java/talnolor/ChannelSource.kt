/*
 * Adapts a BufferReader to ChannelPort: reads and iteration go straight to the reader until cancel
 * stores a cause, after which both throw it.
 */
package talnolor

import java.io.IOException

class ChannelSource(@JvmField val source: BufferReader) : ChannelPort {

    /**
     * Non-null if closed
     */
    @Volatile
    private var closed: ClosedCause? = null

    override fun cancel(cause: Throwable) {
        // Only the first cancel is kept; later causes are dropped.
        if (closed != null) return
        closed = ClosedCause(IOException(cause.message ?: "Channel was cancelled", cause))
    }

    override val closeCause: Throwable? get() = closed?.wrapCause(CauseWrapper)

    override suspend fun receive(i: Int): Any? {
        closeCause?.let { throw it }
        return source.request(i)
    }

    override fun iterator(): BufferReader {
        closeCause?.let { throw it }
        return source
    }

    override val isEmpty: Boolean get() = source.isExhausted()
}
