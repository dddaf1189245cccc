@file:JvmName("ResponseHeaderParser")

package talnolor

/**
 * Reads a short code followed by a text from the payload.
 *
 * @return [ResponseStatus] or null if the payload is shorter than two bytes
 */
fun ResponseFrame.Payload.parseHeader(): ResponseStatus? {
    // Two bytes are the minimum for the leading short; anything shorter cannot hold a header.
    if (data.size < 2) {
        // No readable header found
        return null
    }

    // The bytes are copied into a fresh buffer so reading advances its own position, not the
    // payload.
    val headerReader = PacketBuffer()
    PacketWriter.writeBytes(headerReader, data)

    val version = headerReader.readShort()
    val statusCode = TextReader.readText(headerReader, null, 3)
    return ResponseStatus(version, statusCode)
}
