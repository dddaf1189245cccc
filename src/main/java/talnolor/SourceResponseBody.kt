/*
 * Wraps a ResponseSource: writeTo transfers it into a buffer, and close closes the source.
 */
package talnolor

import java.io.IOException

@InternalApi
internal data class SourceResponseBody(val source: ResponseSource) : AutoCloseable {
    fun writeTo(buffer: Buffer2) {
        source.transferTo(buffer)
    }

    @Throws(IOException::class)
    override fun close() {
        source.close()
    }
}
