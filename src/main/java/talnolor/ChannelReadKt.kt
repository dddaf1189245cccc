package talnolor

import java.nio.ByteBuffer

/**
 * Lets [block] read directly from the head segment of the buffer and consumes the bytes it read.
 */
internal fun ReadChannel.readFromBuffer(block: ByteBuffer.() -> Unit) {
    val buffer = buffer
    if (buffer.isEmpty) throw IllegalArgumentException("Buffer is empty")

    val head = buffer.head!!
    val array = head.data
    val offset = head.pos
    val byteBuffer = ByteBuffer.wrap(array, offset, head.limit - head.pos)

    byteBuffer.block()

    // The view starts at head.pos, so the bytes read are position minus that offset; e.g. pos 4
    // moved to 10 means 6.
    val read = byteBuffer.position() - offset

    if (read != 0) {
        check(read >= 0) { "Returned negative read bytes count" }
        check(read <= head.readableBytes) { "Returned too many bytes" }
        buffer.consume(read)
    }
}
