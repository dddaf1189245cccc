/*
 * Finds where the next text offset lies relative to a start position packed into a search range.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class TextIndexFinder(arity: Int) : Lambda<Any?>(arity), UnaryFunction<SearchSource?, SearchResult?> {
    override fun invoke(p0: SearchSource?): SearchResult? {
        // A null argument throws here before any search runs.
        val text: String = p0!!.content.text
        // The offset is kept in the lower 32 bits of the packed range
        val init: Int = (p0.range and 0xffffffffL).toInt()
        val index: Int = TextOffsets.findNextOffset(init, text)
        // A result of -1 means nothing was found, which gives null.
        if (index == -1) {
            return null
        }
        else {
            // The distance is measured from the start, so start 5 and found index 12 give
            // SearchResult(0, 7).
            return SearchResult(0, index - (p0.range and 0xffffffffL).toInt())
        }
    }

    public companion object
    {
        @JvmField
        public final val INSTANCE: TextIndexFinder = TextIndexFinder(1)
    }
}
