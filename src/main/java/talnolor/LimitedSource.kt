package talnolor

import java.io.IOException
import kotlin.math.min

class LimitedSource(
    delegate: ByteSource,
    val expectedLength: Long,
    val enforceLimit: Boolean,
) : ForwardingSource(delegate) {
    /**
     * Counts every byte passed on, including bytes past the expected length.
     */
    var bytesRead = 0L

    override fun read(
        sink: Buffer2,
        byteCount: Long,
    ): Long {
        var byteCount = byteCount

        // if trailing data is present, do not read any further
        if (bytesRead > expectedLength) {
            byteCount = 0L
        } else if (enforceLimit) {
            // no more data should be returned, don't call delegate anymore
            val diff = expectedLength - bytesRead

            // limit reached
            if (diff == 0L) {
                return -1L
            }
            // Never asks for more than remains, e.g. expected 100, read 90, request 8192 gives 10.
            byteCount = min(byteCount, diff)
        }
        val bytesRead = super.read(sink, byteCount).also {
            if (it != -1L) {
                this.bytesRead += it
            }
        }
        // Fails on an early end of data, or on more data than expected.
        if ((this.bytesRead < expectedLength && bytesRead == -1L) || this.bytesRead > expectedLength) {
            if (bytesRead > 0 && this.bytesRead > expectedLength) {
                // remove trailing data from sink buffer
                val trim = this.bytesRead - expectedLength
                // Keeps the first bytes of the sink and drops the surplus at its end, e.g. sink
                // 50, surplus 5 keeps 45.
                val excess = sink.size - trim
                val buffer = Buffer2()
                buffer.writeAll(sink)
                sink.write(buffer, excess)
                // directly dispose excess data without reading it
                buffer.clear()
            }
            throw IOException("expected $expectedLength bytes but got ${this.bytesRead}")
        }
        return bytesRead
    }
}
