package talnolor

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Turns the result of reading the ticket shop's customer storage into a provider result for the
 * waiting request; a missing entry gives "ok" with null data.
 */
class StorageReadCallback(private val continuation: CancellableContinuation<Any?>) : CustomerStorageGetCallback {
    override fun onSuccess(payload: String?) {
        continuation.resume(ProviderResult.Response("ok", payload))
    }

    override fun onError() {
        continuation.resume(ProviderResult.Response("error_provider", null))
    }
}
