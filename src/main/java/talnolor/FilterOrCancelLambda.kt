/*
 * Function chosen by kind: kind 0 tests whether a DynamicUsage has a non-blank title, giving null
 * when the usage or title is null; any other kind releases an ItemSelector.
 */
package talnolor

class FilterOrCancelLambda(private val kind: Int) : UnaryFunction {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val suggestion = p1 as DynamicUsage?
                return suggestion?.title?.let {
                    !StringUtils3.isBlank(it)
                }
            }
            else -> {
                val field = p1 as ItemSelector
                field.release()
                return Unit
            }
        }
    }
}
