/*
 * Supplies a zero-argument function whose every call returns null.
 */
package talnolor

object NullLambda : NoArgFunction<Any?> {

    override fun invoke(): Any? = null
}
