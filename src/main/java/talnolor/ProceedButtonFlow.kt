package talnolor

/**
 * Combines a dynamic set of upstream flows into the state of the proceed button,
 * using [ArrayFactory] for the value array and [Combiner] for the transform.
 */
internal class ProceedButtonFlow(
    private val flows: Array<Flow2<*>>,
    private val states: ProceedButtonStates,
    private val cartEnabled: Boolean,
) : Flow2<ProductProceedButtonState> {
    /**
     * Every collect builds a fresh ArrayFactory and Combiner, so no state is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<ProductProceedButtonState>) {
        combineInternal(
            collector, flows, ArrayFactory(flows), Combiner(states, cartEnabled),
        )
    }
}
