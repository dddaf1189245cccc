/*
 * Deletes a stored item on the repository's IO dispatcher, then reports the outcome on the main
 * thread through the holder's result callback.
 */
package talnolor

import de.talnolor.ticketing.tickeos.MobileShopConnector.DeleteCallbackHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteStorageCoroutine(
    `$this$execute`: StorageScopeImpl,
    id: String,
    timeToken: StorageItem,
    callback: DeleteCallbackHolder
) {
    // The repository overload of deleteStorageCoroutine runs here, off the main thread.
    val result = withContext(`$this$execute`.repository.dispatchers.io()) {
        deleteStorageCoroutine(`$this$execute`.repository, id, timeToken)
    }
    withContext(Dispatchers.Main) {
        val resultCallback = callback.resultCallback
        // A result that is neither DeleteResult nor DeleteError calls neither callback.
        if (result is DeleteResult) {
            val deletedCount = result.count
            resultCallback.onSuccess()
        } else if (result is DeleteError) {
            resultCallback.onError()
        }
    }
}
