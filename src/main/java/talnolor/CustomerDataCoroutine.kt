/*
 * Runs one fetch through the fragment's injected customer data handler.
 */
package talnolor

import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the next customer data and logs any failure.
 */
class CustomerDataCoroutine(
    private val fragment: CustomerDataWebViewFragment
) {
    suspend operator fun invoke() {
        try {
            fragment.customerDataHandler.fetchNext()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the launching scope still stops; every other throwable
            // is only logged under a fixed tag.
            throw e
        } catch (e: Throwable) {
            ChunkedLogger.logThrowable("CustomerDataWebViewFragment", e)
        }
    }
}
