/*
 * Exposes a fixed byte array as a request body whose reported length is always the array size.
 */
package talnolor

class ByteArrayRequestBody(
    private val bytes: ByteArray,
    private val mediaType: MediaType?
) : RequestBody() {

    override fun contentLength(): Long = bytes.size.toLong()

    override fun contentType(): MediaType? = mediaType

    override fun bytes(): ByteArray = bytes

}
