/*
 * Suspends on the store's read-or-handle-corruption call, passing false, and returns its result.
 */
package talnolor

import androidx.datastore.core.DataStoreImpl

class DataStoreReadContinuation(
    val store: DataStoreImpl<Any?>,
) {
    suspend fun invokeSuspend() = store.readDataOrHandleCorruption(false)
}
