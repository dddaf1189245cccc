package talnolor

import kotlinx.coroutines.flow.FlowCollector

/**
 * On each back event, when the stack holds more than one entry, this shows the transition and
 * stores the event's progress; with a single entry, events change nothing.
 */
class NavHostBackStackEmitter(
    val backStack: MutableState<List<ComposeRecomposeAction>>,
    val visibleFlag: MutableState<Boolean>,
    val progressState: FloatState,
) : FlowCollector<BackEventCompat> {

    override suspend fun emit(value: BackEventCompat) {
        if (backStack.value.size > 1) {
            visibleFlag.value = true
            progressState.setValue(value.progress)
        }
    }
}
