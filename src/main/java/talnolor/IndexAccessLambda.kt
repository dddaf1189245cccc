/*
 * Looks up items at a numeric index, which throws when it is out of range, then always returns
 * null.
 */
package talnolor

class IndexAccessLambda(private val items: List<*>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        items[index]
        return null
    }
}
