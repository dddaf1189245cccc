/*
 * A Writer that sends each overridden write and append to a BufferedAppendable under a single
 * ReentrantLock, so concurrent calls do not interleave inside one write. flush and close leave the
 * appendable untouched.
 */
package talnolor

import java.io.IOException
import java.io.Writer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LockedWriter(private val appendable: BufferedAppendable) : Writer() {
    private val lock = ReentrantLock()

    @Throws(IOException::class)
    override fun write(cbuf: CharArray, off: Int, len: Int) {
        lock.withLock {
            appendable.append(CharArraySequence(cbuf, off, len))
        }
    }

    override fun flush() {
    }

    override fun close() {
        // do nothing
    }

    override fun write(str: String, off: Int, len: Int) {
        lock.withLock {
            // Writer gives a length while append expects an end index. With off 2 and len 3 the
            // range becomes 2 until 5.
            appendable.append(str, off, len + off)
        }
    }

    override fun write(c: Int) {
        lock.withLock {
            appendable.append(c.toChar())
        }
    }

    override fun append(c: Char): Writer {
        lock.withLock {
            appendable.append(c)
        }
        return this
    }

    override fun append(sequence: CharSequence, start: Int, end: Int): Writer {
        appendLocked(sequence, start, end)
        return this
    }

    private fun appendLocked(csq: CharSequence, start: Int, end: Int) {
        lock.withLock {
            appendable.append(csq, start, end)
        }
    }
}
