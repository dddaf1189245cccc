/*
 * Wraps a Long-taking function and forwards each invoke to it unchanged.
 */
package talnolor

internal class LongFunctionAdapter(private val callback : Function1<Long, Any?>): Function1<Long, Any?> {
    override fun invoke(i: Long): Any? {
        return callback.invoke(i)
    }
}
