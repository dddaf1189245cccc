package talnolor

import kotlinx.coroutines.CoroutineScope

/**
 * Answers the data requests of the ticketing web page: the first of [providers] that handles a
 * provider id gets the request, within [scope], and [callback] passes the result to the page.
 */
class BridgeDataProvider(
    val scope: CoroutineScope,
    val providers: List<Provider>,
    val callback: TicketScreenCallback,
) {
    /** A source of data for the page, asked by provider id. */
    interface Provider {
        fun canHandle(providerId: String): Boolean

        suspend fun request(providerId: String, requestUrl: String): ProviderResult?
    }
}
