/*
 * Writes a whole byte array to the sink, passing its size as the length.
 */
package talnolor

fun BufferSink.writeBytes(buffer: ByteArray) {
    val length = buffer.size
    this.write(length, buffer)
}
