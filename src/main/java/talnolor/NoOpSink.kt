package talnolor

/**
 * A sink that discards everything written to it.
 */
class NoOpSink : ByteSink {
    override fun close() = Unit

    override fun flush() = Unit

    override fun write(source: SegmentBuffer, byteCount: Long) {
        // The bytes are still consumed from source, so the caller sees them as written.
        source.skip(byteCount)
    }

    override fun timeout(): IoTimeout = IoTimeout.NONE
}
