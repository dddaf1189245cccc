/*
 * Tracks focus by keeping Focus interactions in a list, dropping each on its matching Unfocus, and
 * setting isFocused while any remain.
 */
package talnolor

class Emitter(
    private val isFocused: MutableState<Boolean>,
    private val interactions: ArrayList<Interaction>,
) : FlowCollector2<Interaction> {
    override suspend fun emit(value: Interaction) {
        if (value is FocusInteraction.Focus) {
            interactions.add(value)
        } else if (value is FocusInteraction.Unfocus) {
            interactions.remove(value.focus)
        }
        isFocused.value = !interactions.isEmpty()
    }
}
