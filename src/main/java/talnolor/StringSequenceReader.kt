/*
 * Reads characters from a string through a movable position with mark, reset and skip. One
 * ReentrantLock guards every read and change of that position.
 */
package talnolor

import java.io.Reader
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class StringSequenceReader(private val sequence: String) : Reader(), AutoCloseable {
    private var position: Int = 0
    /**
     * The mark starts at 0, so reset before any mark returns to the start.
     */
    private var markedPosition: Int = 0
    override fun markSupported(): Boolean {
        return true
    }

    override fun ready(): Boolean {
        lock.withLock {
            // Returns false at the end of the string and after close, which sets the position to
            // -1.
            return position in sequence.indices
        }
    }

    override fun close() {
        lock.withLock {
            position = -1
        }
    }

    /**
     * readAheadLimit is ignored, and a mark stays valid until the next mark.
     */
    override fun mark(readAheadLimit: Int) {
        lock.withLock {
            markedPosition = position
        }
    }

    override fun reset() {
        lock.withLock {
            position = markedPosition
        }
    }

    override fun read(): Int {
        lock.withLock {
            // After close this throws IllegalStateException rather than returning -1.
            check(position >= 0) { "Reader closed" }
            return if (position < sequence.length) {
                val char: Char = sequence[position]
                position++
                char.code
            } else {
                -1
            }
        }
    }

    override fun read(cbuf: CharArray, off: Int, len: Int): Int {
        lock.withLock {
            return if (position < sequence.length) {
                val previousPosition = position
                val copySize: Int = sequence.length - position
                // Copies the smaller of len and the remaining count; e.g. "hello" at position 3
                // with len 10 copies 2 chars into cbuf from off onward.
                val readSize: Int = if (len > copySize) copySize else len
                for (index in off until (off + readSize)) {
                    cbuf[index] = sequence[position]
                    position++
                }
                position - previousPosition
            } else {
                -1
            }
        }
    }

    override fun skip(byteCount: Long): Long {
        lock.withLock {
            val before = position
            // Clamps the move to the remaining characters; e.g. length 5, position 3, skip 10
            // moves 2 and returns 2.
            val after = position + byteCount.coerceAtMost((sequence.length - position).toLong()).toInt()
            position = after
            return (after - before).toLong()
        }
    }

    /**
     * The lock is created at construction, before any method can run, even though it is declared
     * last.
     */
    private val lock = ReentrantLock()
}
