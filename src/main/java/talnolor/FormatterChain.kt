/*
 * Text appender that hands the value to the first pair whose predicate accepts it; when none
 * matches, nothing is appended.
 */
package talnolor

class FormatterChain<T>(formatters: List<Pair2<Function1<T, Boolean>, TextAppender2<T>>>) :
    TextAppender2<T> {
    val formatterPairs = formatters

    override fun appendTo(intermediate: T, builder: StringBuilder, stickInternally: Boolean) {
        formatterPairs.firstOrNull { it.first(intermediate) }
            ?.second?.appendTo(intermediate, builder, stickInternally)
    }
}
