/*
 * Turns a BufferedReader into a lazy sequence of lines: hasNext reads one line ahead and caches
 * it, and next hands that line out and clears the cache.
 */
package talnolor

import java.io.BufferedReader
import java.util.NoSuchElementException

class LineSequence(private val reader: BufferedReader) : Sequence<String> {

    /**
     * Every iterator shares the one reader, so lines one iterator has read are gone for the
     * others.
     */
    override fun iterator(): Iterator<String> = object : Iterator<String> {

        private var nextLine: String? = null
        private var exhausted = false

        override fun hasNext(): Boolean {
            if (nextLine == null && !exhausted) {
                nextLine = reader.readLine()
                if (nextLine == null) exhausted = true
            }
            return nextLine != null
        }

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val nextValue = nextLine
            nextLine = null
            // hasNext() returned true, so a line has been read.
            return nextValue as String
        }
    }
}
