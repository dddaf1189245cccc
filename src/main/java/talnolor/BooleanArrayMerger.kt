/*
 * Returns true when the first argument is true, or when the second is a BooleanArray with no true
 * entries, including an empty one.
 */
package talnolor

class BooleanArrayMerger : TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when {
            p1 == true -> true
            p2 is BooleanArray -> p2.none { it }
            else -> false
        }
    }
}
