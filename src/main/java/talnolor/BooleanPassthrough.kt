/*
 * Casts the argument to Boolean and returns it boxed, throwing if it is not one.
 */
package talnolor

object BooleanPassthrough : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as Boolean
        return java.lang.Boolean.valueOf(value)
    }
}
