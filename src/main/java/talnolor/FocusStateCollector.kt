/*
 * Feeds the source's state flow into an Emitter, giving each collect call its own focus list.
 */
package talnolor

class FocusStateCollector(
    private val interactionSource: StateFlowSource,
    private val isFocused: MutableState<Boolean>,
) {
    suspend fun collect() {
        val interactions = ArrayList<Interaction>()
        interactionSource.getStateFlow().collect(Emitter(isFocused, interactions))
    }
}
