/*
 * Request body whose bytes are written into the target channel by the given ChannelWriter when
 * read runs, carrying an optional content type.
 */
package talnolor

class StreamingBodyContent(
    private val body: ChannelWriter,
    private val context: ContentType?
) : RequestBody.SuspendBody() {

    override fun contentType(): ContentType? {
        return context
    }

    /**
     * A null length means the size is not declared before the body is streamed.
     */
    override val contentLength: Long?
        get() = null

    override suspend fun read(channel: ByteChannel) {
        body.invoke(channel)
    }
}
