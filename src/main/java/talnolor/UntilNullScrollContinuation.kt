package talnolor

/**
 * Each invoke drains the provider afresh and never ends if the provider never returns null.
 */
class UntilNullScrollContinuation(private val provider: ProviderLambda2) : suspend (FlowCollector4) -> Unit {

    override suspend fun invoke(collector: FlowCollector4) {
        // Emits provided elements until the provider returns null
        while (true) {
            val element = provider() ?: break
            collector.emit(element)
        }
    }
}
