package talnolor

import kotlin.math.min

@JvmField
val ZERO = 0

private val reader = BufferReader()

/**
 * Skips [limit] bytes or, if fewer are buffered, the buffered size, and returns the count skipped.
 */
infix fun ReadChannel.skip(limit: Long): Long {
    challenge(limit)
    // A limit of 10 with 4 bytes buffered skips 4.
    val skipFact = min(limit, bufferSize)
    buffer.discard(skipFact)
    return skipFact
}

val ReadChannel.bufferSize
    get() = buffer.size
