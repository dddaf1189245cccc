package talnolor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * Drives a predictive back gesture for a navigation host. It prepares the top two back stack
 * entries for a transition, streams gesture progress into shared state through
 * NavHostBackStackEmitter, and pops the captured top entry once the event flow completes.
 * Cancellation hides the transition without popping.
 */
class NavHostBackStackCollector(
    val navigator: ComposableNavigator,
    val backStack: MutableState<List<ComposeRecomposeAction>>,
    val progressState: FloatState,
    val visibleFlag: MutableState<Boolean>,
) : suspend (Flow<BackEventCompat>) -> Unit {

    override suspend fun invoke(backEvents: Flow<BackEventCompat>) {
        // Stays null when the stack has one entry or fewer.
        var lastItem: ComposeRecomposeAction? = null

        // Start back handling: the top entry and the one below it take part in the transition
        if (backStack.value.size > 1) {
            // Progress is reset to 0 so the transition starts from the beginning.
            progressState.setValue(0f)
            lastItem = backStack.value.lastOrNull()
            navigator.state().prepareForTransition(lastItem!!)
            // size - 2 is the entry just below the top; with 3 entries this is index 1.
            navigator.state().prepareForTransition(backStack.value[backStack.value.size - 2])
        }

        try {
            // Collect progress
            backEvents.collect(NavHostBackStackEmitter(backStack, visibleFlag, progressState))
        } catch (ce: CancellationException) {
            // Cancelled
            if (backStack.value.size > 1) visibleFlag.value = false
            return
        }

        try {
            // Back completed
            if (backStack.value.size > 1) {
                visibleFlag.value = false
                // Pops the entry captured before collecting, not whatever is on top now.
                navigator.popBackStack(lastItem!!, false)
            }
        } catch (ce: CancellationException) {
            // Cancelled
            if (backStack.value.size > 1) visibleFlag.value = false
            return
        }
    }
}
