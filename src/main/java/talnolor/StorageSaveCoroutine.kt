/*
 * Saves one storage entry under a key on the storage's IO dispatcher, then reports the outcome to
 * the callback's listener on the main thread. SaveResultNotifier maps an Accepted result to
 * onSuccess and a Rejected result to onError.
 */
package talnolor

import de.talnolor.ticketing.tickeos.MobileShopConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StorageSaveCoroutine(
    private val repository: StorageRepositoryWrapperImpl,
    private val key: String,
    private val entry: StorageItem,
    private val callback: MobileShopConnector.SaveCallbackHolder
) {
    suspend fun invoke() {
        val storage = repository.storage
        // The save result is returned from withContext, so the main-thread step starts only after
        // the save has finished.
        val result = withContext(storage.dispatchers.io()) {
            storage.save(key, entry)
        }
        withContext(Dispatchers.Main) {
            SaveResultNotifier(result, callback).invoke()
        }
    }

    class SaveResultNotifier(
        private val result: StorageResponse.Result<StorageItem>,
        private val callback: MobileShopConnector.SaveCallbackHolder,
    ) {
        public fun invoke() {
            val result = result
            // The listener is read when the notifier runs, not when the coroutine was created.
            val callback = callback.listener
            when (result) {
                is StorageResponse.Result.Accepted -> callback.onSuccess()
                is StorageResponse.Result.Rejected -> callback.onError()
            }
        }
    }
}
