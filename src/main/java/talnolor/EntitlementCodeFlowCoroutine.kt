/*
 * Emits one Success state carrying the presenter's entitlement, loaded with a null argument, into
 * the collector; the product field is not used.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class EntitlementCodeFlowCoroutine constructor(
    private val product: Ticket,
    private val presenter: NativeTicketPresenter
) {
    suspend fun invokeSuspend(impl: FlowCollector<ResourceState<String>>) {
        impl.emitAll(
            flowOf(
                ResourceState.Success(
                    result = presenter.loadEntitlement(null)
                )
            )
        )
    }
}
