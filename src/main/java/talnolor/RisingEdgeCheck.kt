/*
 * True only when previous is false or null and current is true, so (null, true) passes and (true,
 * true) fails.
 */
package talnolor

class RisingEdgeCheck : TwoArgFunction {
    override operator fun invoke(
        previous: Any?,
        current: Any?
    ): Boolean {
        val wasTrue = previous as Boolean?
        val isTrue = current as Boolean?
        return wasTrue != true && isTrue == true
    }
}
