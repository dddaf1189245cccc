/*
 * Calls the parent's a and b once at construction and returns those results on each later call.
 */
package talnolor

import java.util.ArrayList

class NodeConsumer<T>(
    formats: ArrayList<TextAppender<T>>,
) : p12<T>(formats) {
    val formatter: mz5<T> = super.a()
    val parser: n2d<T> = super.b()

    override fun a(): mz5<T> {
        return formatter
    }

    override fun b(): n2d<T> {
        return parser
    }
}
