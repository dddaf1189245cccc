/*
 * Writes each layout result into the state, when present, then passes it to onChange.
 */
package talnolor

class ValueUpdater2(
    val state: z7h?,
    val onChange: ((v7h) -> Unit)?
) : (v7h) -> Unit {

    override fun invoke(layoutResult: v7h) {
        if (state != null) {
            state.a_4.value = layoutResult
        }
        onChange?.invoke(layoutResult)
    }
}
