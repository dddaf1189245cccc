package talnolor

import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.InitializerApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reads the initial data, lets the pending init tasks update it and returns the result together with its hash code
 * and the current version.
 */
suspend fun <T> DataStoreImpl<T>.InitDataStore.initData(dataStore: DataStoreImpl<T>): o63<T> {
    // Guards data and the initialized flag, so updates cannot interleave and none slips in once
    // initialization is complete.
    val mutex = Mutex()
    var initialized = false
    var data = dataStore.f(true).b

    val updateDataCollector = object : InitializerApi<T> {
        override suspend fun updateData(transform: suspend (t: T) -> T): T {
            return mutex.withLock {
                if (initialized) {
                    error("InitializerApi.updateData should not be called after initialization is complete.")
                }

                val newData = transform(data)

                // An unchanged result is neither written again nor reassigned, so init tasks that
                // return equal data cost no write.
                if (newData != data) {
                    dataStore.j(newData, false)
                    data = newData
                }
                data
            }
        }
    }
    // every init task runs once, afterwards the list is dropped
    c?.forEach { initTask ->
        initTask(updateDataCollector)
    }
    // Cleared after the run so a second initData call runs no init task twice.
    c = null

    // Set under the same lock as updateData, so a task that kept the collector fails from now on
    // instead of changing data that is already returned.
    mutex.withLock {
        initialized = true
    }

    return o63(data.hashCode(), dataStore.g().getVersion(), data)
}
