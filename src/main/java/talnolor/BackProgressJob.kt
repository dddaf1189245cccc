package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

public class BackProgressJob(
    private val state: BackState,
    private val collectBlock: suspend (Flow<BackEventCompat>) -> Unit,
    private val owner: BackInstance,
) {
    public suspend fun run() {
        if (!state.isActive) return
        // The block has to collect the progress flow until it completes, otherwise this throws.
        val progressFlow = UiEventFlow(owner.channel, true)
        var flowCompleted = false
        collectBlock(progressFlow.onCompletion { flowCompleted = true })
        // onCompletion fires only when the flow has finished, so a block that returns early or
        // stops collecting fails this check.
        check(flowCompleted) { "You must collect the progress flow" }
    }
}
