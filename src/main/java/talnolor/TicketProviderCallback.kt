/*
 * Resumes the waiting coroutine with an ok response carrying the customer data, or with an
 * error_provider response that has null data.
 */
package talnolor

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TicketProviderCallback(private val continuation: CancellableContinuation<Any?>) : ResultCallback4 {
    override fun onSuccess(customerData: String) {
        continuation.resume(ProviderResult.Response("ok", customerData))
    }

    override fun onError() {
        continuation.resume(ProviderResult.Response("error_provider", null))
    }
}
