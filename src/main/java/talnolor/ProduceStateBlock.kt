/*
 * Runs a state-producer block on a DelegatedProducer built from the given state holder and the
 * scope's coroutine context.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

internal suspend fun ProduceStateBlock(
    scope: CoroutineScope,
    state: StateHolder<Any?>,
    block: suspend StateProducerScope<Any?>.() -> Unit,
) {
    val producer: DelegatedProducer<Any?> = DelegatedProducer(state, scope.coroutineContext)

    producer.block()
}
