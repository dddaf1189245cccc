/*
 * Appends with each wrapped formatter in list order, passing the same target, builder and
 * propagate flag to every one.
 */
package talnolor

import java.util.ArrayList

class CompositeFormatter<T>(private val formatters: ArrayList<TextAppender2<T>>) : TextAppender2<T> {
    override fun appendTo(target: Intermediate, builder: StringBuilder, propagate: Boolean) {
        for (formatter in formatters) {
            formatter.appendTo(target, builder, propagate)
        }
    }
}
