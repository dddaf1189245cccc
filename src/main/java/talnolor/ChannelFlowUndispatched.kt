/*
 * Forwards the given flow collector to the wrapped operator's l method whenever this is invoked.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

internal class ChannelFlowUndispatched(
    private val operator: r81<Any?, Any?>
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        operator.l(collector)
    }
}
