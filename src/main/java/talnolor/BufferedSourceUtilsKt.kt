/*
 * Rethrows a stored close cause; suspends in awaitRead only once closed or buffering at least 1
 * MiB.
 */
package talnolor

internal suspend fun ByteChannel.discardBody() {
    closedCause?.let { cause -> throw cause }
    if ((this as? BufferedByteChannel)?.isClosedForRead != true) {
        if (sink.buffer.size.toInt() < 1 shl 20) return
    }
    awaitRead()
}
