/*
 * Casts the argument to Number, truncates it to an Int index and returns TimeIndexSources.valueAt
 * for source.
 */
package talnolor

class IndexToTimeLambda(
    private val source: TimeIndexSource
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val index: Int = (value as Number).toInt()
        return TimeIndexSources.valueAt(source, index)
    }
}
