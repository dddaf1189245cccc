package talnolor

class BufferPeekSource(
  private val upstream: BufferedSource
) : ByteSource {
  private var closed: Boolean = false
  private var position: Long = 0L
  private val buffer: Buffer = upstream.buffer

  // Head segment and its read position when peeking started; if they change, upstream was read.
  private var segment: Segment? = buffer.head
  /**
   * Stays -1 while the buffer has no head segment.
   */
  private var segmentPos: Int = buffer.head?.pos ?: -1

  override fun close() {
    closed = true
  }

  override fun timeout(): Timeout = upstream.timeout()

  override fun read(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }

    check(!closed) { "closed" }

    // Any read from upstream moves the head's pos or drops the head. After that, the peek position
    // no longer points at the same bytes.
    check(segment == null || segment === buffer.head && segmentPos == buffer.head!!.pos) {
      "Peek source is invalid because upstream source was used"
    }

    if (byteCount == 0L) return 0L
    // Asks upstream to buffer at least one byte past the peek position. False means upstream is
    // exhausted there, so -1 signals end of stream.
    if (!upstream.request(position + 1)) return -1L

    // Before the first data arrives the head is null, so the check above can only start once a
    // head exists.
    if (segment == null && buffer.head != null) {
      // Remember the head once the buffer holds data.
      segment = buffer.head
      segmentPos = buffer.head!!.pos
    }

    // Returns at most what is already buffered past position, which may be fewer than byteCount.
    val toCopy = minOf(byteCount, buffer.size - position)
    buffer.copyTo(position, sink, toCopy)
    position += toCopy

    return toCopy
  }
}
