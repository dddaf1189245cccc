/*
 * Reads compressed bytes from source, inflates them with a java.util.zip.Inflater and appends the
 * output to a sink. Each call to readOrInflate fills at most one sink segment. read repeats the
 * step until bytes appear, returns -1 once the inflater is finished or needs a dictionary, and
 * throws EOFException when the source runs out first. pendingBytes tracks input given to the
 * inflater, so only the consumed part is reported back to source.
 */
package talnolor

import talnolor.bvf
import talnolor.c5f
import talnolor.gxh
import talnolor.k20
import talnolor.yae
import talnolor.yp0
import talnolor.z4f
import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import kotlin.math.min

class InflatedByteSource(
    @JvmField val source: yae, @JvmField val inflater: Inflater
) : bvf {
    @JvmField
    var closed = false

    /**
     * Bytes from the source head given to the inflater and not yet reported as consumed.
     */
    @JvmField
    var pendingBytes = 0

    constructor(source: bvf, inflater: Inflater) : this(k20.b(source), inflater)

    fun readOrInflate(sink: yp0, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0L

        return try {
            val segment: z4f = sink.o0(1)
            // Caps the read at 8192 minus segment.c; with byteCount 10000 and c at 100, at most
            // 8092 bytes are inflated.
            val toRead = min(
                byteCount, (8192 - segment.c).toLong()
            ).toInt()

            if (inflater.needsInput() && !source.t()) {
                val head: z4f = source.b_3.a!!
                pendingBytes = head.c - head.b
                inflater.setInput(head.a, head.b, pendingBytes)
            }

            val inflate: Int = inflater.inflate(segment.a, segment.c, toRead)
            if (pendingBytes != 0) {
                // With 100 pending and inflater.remaining 30, consumed is 70, that count goes to
                // source.y, and 30 stay pending.
                val consumed: Int = pendingBytes - inflater.remaining
                pendingBytes -= consumed
                source.y(consumed.toLong())
            }

            if (inflate > 0) {
                segment.c += inflate
                sink.b_3 += inflate.toLong()
                return inflate.toLong()
            }

            if (segment.b == segment.c) {
                // We allocated a tail segment, but didn't end up needing it. Recycle!
                sink.a = segment.a()
                c5f.a(segment)
            }
            0L
        } catch (e: DataFormatException) {
            throw IOException(e)
        }

    }

    /**
     * Repeated calls do nothing; the inflater is ended before the source is closed.
     */
    override fun close() {
        if (closed) {
            return
        }

        inflater.end()
        closed = true
        source.close()
    }

    override fun read(sink: yp0, byteCount: Long): Long {
        while (true) {
            val read: Long = readOrInflate(sink, byteCount)
            if (read > 0) return read
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.t()) throw EOFException("source exhausted prematurely")
        }
    }

    override fun timeout(): gxh = source.a.timeout()
}
