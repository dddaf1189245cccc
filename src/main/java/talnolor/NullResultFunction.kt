/*
 * A single shared function that ignores its argument and always returns null.
 */
package talnolor

object NullResultFunction : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = null
}
