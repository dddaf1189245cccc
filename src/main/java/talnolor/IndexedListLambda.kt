/*
 * Reads the list element at the numeric argument's Int index and always returns null.
 */
package talnolor

class IndexedListLambda(private val owner: NullResultFunction, private val items: List<*>) : UnaryFunction<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val index: Int = (value as Number).toInt()
        items[index]
        return null
    }
}
