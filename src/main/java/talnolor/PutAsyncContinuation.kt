package talnolor

import de.talnolor.app.dataflow.objectcache.KeyValuePair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class PutAsyncContinuation(
    private val repository: DataLoader,
    private val key: String,
    private val serializer: KSerializer<Any?>,
    private val value: Any?
) {

    /**
     * Only the JSON encoding runs on the IO dispatcher; the insert runs in the caller's context.
     */
    suspend fun invokeSuspend() {
        val data: String = withContext(Dispatchers.IO) {
            Json.encodeToString(serializer, value)
        }
        val storage = repository.dataSource
        // The key is stored together with the storage's scope, so equal keys in different
        // storages stay apart.
        storage.dao.insert(KeyValuePair(key, storage.scope, data))
    }
}
