package talnolor

/**
 * Turns the provider callback into a result for the continuation.
 */
class TicketProviderCallback(private val continuation: ResultContinuation) : ResultCallback4 {
    override fun onSuccess(customerData: String) {
        continuation.resumeWith(ProviderResult.Response("ok", customerData))
    }

    override fun onError() {
        // Errors carry no details, only a fixed status and no data.
        continuation.resumeWith(ProviderResult.Response("error_provider", null))
    }
}
