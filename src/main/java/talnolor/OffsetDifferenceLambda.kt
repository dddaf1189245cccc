/*
 * Given a SearchInput, returns SearchResult(0, next word end minus the selection's low 32 bits),
 * or null when there is no next word end.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object OffsetDifferenceLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val input = p1 as SearchInput
        val nextWordEnd = input.getNextWordEnd()
        return if (nextWordEnd != null) {
            val index = nextWordEnd.toInt()
            val sel = input.selection
            SearchResult(0, index - (sel and 0xFFFFFFFFL).toInt())
        } else null
    }
}
