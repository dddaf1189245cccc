/*
 * Writes a buffer to a file channel without letting the shared running total in bytesWritten pass
 * maxBytes; an overshooting buffer is cut to the space left, written, and its limit restored.
 */
package talnolor

import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref
import kotlin.Unit

class ChannelWriteLambda(@JvmField val maxBytes: Long, @JvmField val bytesWritten: Ref.LongRef, @JvmField val channel: FileChannel) : (ByteBuffer) -> Unit {
    override fun invoke(byteBuffer: ByteBuffer) {
        val remainingSpace = maxBytes - bytesWritten.element
        val length = byteBuffer.remaining()
        if (remainingSpace < length) {
            val oldLimit = byteBuffer.limit()
            // E.g. 90 of 100 written and 30 bytes pending: only 10 are written, and the other 20
            // stay in the buffer.
            byteBuffer.limit(byteBuffer.position() + remainingSpace.toInt())
            while (byteBuffer.hasRemaining()) {
                channel.write(byteBuffer)
            }
            byteBuffer.limit(oldLimit)
            bytesWritten.element += remainingSpace
        } else {
            var written = 0L
            while (byteBuffer.hasRemaining()) {
                written += channel.write(byteBuffer).toLong()
            }
            bytesWritten.element += written
        }
    }
}
