package talnolor

/**
 * Fixed capacity of every segment created by the no-argument constructor; writeTo never lets a
 * sink grow beyond it.
 */
private const val SEGMENT_SIZE = 8192

/**
 * A segment of a chain of byte segments. A segment may share its data array with other segments.
 */
class ByteArraySegment {
    /** Handle tracking the segments that share [data]. */
    var sharedHandle: ShareHandle? = null

    /** The array of data [ByteArray] */
    val data: ByteArray

    /** The next byte that can be read. */
    var pos: Int = 0

    /** The first byte available for writing. */
    var limit: Int = 0

    /** true if this segment owns the data array, false if this segment shares it with another segments. */
    var owned: Boolean = true

    /**
     * Returns the number of bytes that can be read from this buffer. Equivalent to `limit - pos`
     */
    fun readableBytes() = limit - pos

    /**
     * Returns the number of bytes that can be written to. The result is `size - limit`.
     *
     * @return the number of bytes which can be written to.
     */
    fun writableBytes() = data.size - limit

    /**
     * Returns the byte at the given position
     *
     * @param position the position of the byte to return, relative to [pos].
     * @return the byte at the given [position].
     */
    fun getByteAt(position: Int) = data[pos + position]

    /**
     * Neighbouring segments on the chain.
     */
    var prev: ByteArraySegment? = null
    var next: ByteArraySegment? = null

    constructor() {
        data = ByteArray(SEGMENT_SIZE)
    }

    /** Creates a new byte segment in shared mode. */
    constructor(data: ByteArray, pos: Int, limit: Int, sharedHandle: ShareHandle?){
        this.data = data
        this.pos = pos
        this.limit = limit
        this.sharedHandle = sharedHandle
        // A shared segment does not own its array, so writeTo refuses to write into it.
        this.owned = false
    }

    /**
     * Removes this segment of a byte segment chain.
     *
     * Returns the segment that followed this segment, or null if there was none.
     */
    fun pop(): ByteArraySegment? {
        val result = next

        val prev = this.prev
        // Links the neighbours to each other so the chain stays intact after this segment is
        // removed.
        if (prev != null) prev.next = next
        next?.prev = prev

        next = null
        this.prev = null
        return result
    }

    /**
     * Appends [segment] directly after this segment on the chain.
     */
    fun push(segment: ByteArraySegment) {
        // Order matters: the old next is read before next is overwritten.
        segment.prev = this
        segment.next = next
        next?.prev = segment
        next = segment
    }


    /** Returns a new segment that shares the underlying byte array with this segment. */
    fun sharedCopy(): ByteArraySegment {
        var handle = sharedHandle
        // The handle is created lazily the first time this segment is shared.
        if(handle == null){
            handle = SimpleShareHandle()
            sharedHandle = handle
        }

        val pos = this.pos
        val limit = this.limit
        val handleOfSharing = handle
        // Acquiring before building the copy registers the new sharer on the handle.
        handleOfSharing.acquire()
        val result = ByteArraySegment(data = data, pos = pos, limit = limit, sharedHandle = handleOfSharing)

        return result
    }

    /**
     * Moves [byteCount] bytes from this segment to [sink].
     *
     * Once this method is complete [sink] will have grown by [byteCount], and this segment
     * will have shrunk by [byteCount].
     */
    fun writeTo(sink: ByteArraySegment, byteCount: Int){
        // Writing into a shared array would change bytes other segments still read.
        check(sink.owned) { "only owner can write" }
        // Compacting moves the readable bytes to index 0; for example pos 8000, limit 8100 and 200
        // more bytes gives pos 0, limit 300.
        if(sink.limit + byteCount > SEGMENT_SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.sharedHandle?.isShared() ?: false) {
                throw IllegalArgumentException()
            }
            // Even after compaction the bytes do not fit.
            if (sink.limit + byteCount - sink.pos > SEGMENT_SIZE) {
                throw IllegalArgumentException()
            }

            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }

        // Source bytes past pos + byteCount stay in this segment.
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }
}
