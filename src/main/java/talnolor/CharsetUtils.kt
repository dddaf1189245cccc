/*
 * Extension helpers that connect java.nio charset coders to the InputSource and OutputSink types:
 * decoding reads a whole source into a string, and encoding writes a character range out as bytes.
 */
package talnolor

import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

fun CharsetDecoder.decodeToString(input: InputSource): String {
    // The initial capacity is the source buffer size, clamped to Int.MAX_VALUE before it is
    // narrowed to Int.
    val sb = StringBuilder(minOf(Int.MAX_VALUE.toLong(), input.buffer.size).toInt())
    val charset = charset()
    // UTF-8 goes through a dedicated reader. Any other charset first prepares the source, then
    // reads its bytes and decodes them with the charset.
    if (charset == TextCharsets.UTF_8) {
        sb.append(readAllUtf8(input))
    } else {
        prepareSource(input)
        val bytes = readBytes(input, -1)
        sb.append(String(bytes, charset()))
    }
    return sb.toString()
}

fun CharsetEncoder.encodeToBuffer(destination: OutputSink, input: CharSequence, i: Int, i2: Int) {
    var index = i
    // An empty or inverted range writes nothing.
    if (index >= i2) {
        return
    }
    do {
        val bytes = encodeToBytes(this, input, index, i2)
        destination.writeBytes(bytes.size, bytes)
        val length = bytes.size
        // The index advances to the end of the range, since the whole range is encoded in one
        // call.
        check(length >= 0)
        index = i2
    } while (index < i2)
}
