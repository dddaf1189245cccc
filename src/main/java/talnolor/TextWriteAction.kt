/*
 * A callback that ignores its argument and passes the captured text to writer.p0.
 */
package talnolor

class TextWriteAction(private val writer: nl.adaptivity.xmlutil.a, private val text: String) : UnaryFunction<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        writer.p0(text)
        return Unit
    }
}
