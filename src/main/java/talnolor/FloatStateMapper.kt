/*
 * Applies whatever function state currently holds to a numeric input converted to Float.
 */
package talnolor

class FloatStateMapper(
    val state: amb<(Float) -> Float>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A null or non-Number input makes the cast throw.
        return state.value((p1 as Number).toFloat())
    }
}
