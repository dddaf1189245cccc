package talnolor

import kotlinx.coroutines.flow.FlowCollector

class IndexCollector(val viewModel: LiveNavigationViewModel) : FlowCollector<Int> {
    override suspend fun emit(it: Int) {
        // -1 means no instruction, and is never stored.
        if (it == -1) {
            return
        }
        val state = viewModel.state
        // Only accept the next index in sequence, or any index while none is set yet
        if (state.value.passedInstructionIndex == it - 1 || state.value.currentInstructionIndex == -1) {
            viewModel.logLiveNavState(it, false)
            var prev: LiveNavigationState
            var next: LiveNavigationState
            // Retry the copy until compareAndSet wins, so a concurrent state change is not
            // overwritten with stale fields.
            do {
                prev = state.value
                next = prev.copy(currentInstructionIndex = it)
            } while (!state.compareAndSet(prev, next))
        }
    }
}
