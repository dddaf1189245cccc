/*
 * Routes a value by kind: 0 selects a date, and any other kind goes to a ValueCallback.
 */
package talnolor

class DispatchingLambda(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as BoundedDatePickerState).selectDate((value as Number).toLong())
            else -> (target as ValueCallback).accept(value)
        }
    }
}
