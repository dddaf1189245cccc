/*
 * Casts its argument to Boolean; null or other types throw.
 */
package talnolor

object BooleanUnboxLambda : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = p1 as Boolean
}
