/*
 * Writes bytes from a segmented Buffer to an OutputStream, consuming the buffer from its head as
 * it goes; flush, close and timeout pass straight through.
 */
package talnolor

import java.io.OutputStream

class OutputStreamSink(
        private val out: OutputStream,
        private val timeout: Timeout) : Sink {

    override fun write(source: Buffer, byteCount: Long) {
        // byteCount must lie within source.size.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // The timeout is checked before each segment, so a write can stop partway; bytes
            // already written are already gone from source.
            timeout.throwIfReached()
            val head = source.head!!
            // At most one segment is copied per pass, for example 100 bytes across segments of 60
            // and 40 takes two passes.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()

            if (head.pos == head.limit) {
                // A fully read segment is unlinked and handed back to the pool, so it must not be
                // touched afterwards.
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout = timeout

    override fun toString(): String = "sink($out)"
}
