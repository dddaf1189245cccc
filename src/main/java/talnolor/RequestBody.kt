/*
 * Defines the kinds of request body by how their bytes are supplied: as an array, as a source, or
 * written to a channel by a suspending call. Content type and length default to null, and
 * defaultTimeout defaults to EmptyHeaders.
 */
package talnolor

sealed class RequestBody {
    open fun contentType(): ContentType? = null

    open fun contentLength(): Long? = null

    open val defaultTimeout: Headers
        get() = EmptyHeaders

    abstract class ContentBody : RequestBody()

    abstract class ByteArrayBody : RequestBody() {
        abstract fun bytes(): ByteArray
    }

    abstract class StreamingBody : RequestBody()

    abstract class SourceBody : RequestBody() {
        abstract fun source(): ChannelPort
    }

    abstract class SuspendBody : RequestBody() {
        abstract suspend fun write(sink: ByteChannel)
    }

    /**
     * Forwards all three values to the wrapped body; type and length are final, while
     * defaultTimeout may still be overridden.
     */
    abstract class DelegatingBody(val delegate: RequestBody) : RequestBody() {
        final override fun contentType(): ContentType? = delegate.contentType()

        final override fun contentLength(): Long? = delegate.contentLength()

        override val defaultTimeout: Headers
            get() = delegate.defaultTimeout
    }
}
