/*
 * Removes a storage entry, resyncs only when the repository's isoParser is enabled, and reports
 * the removal count as Deleted.
 */
package talnolor

class StorageDeleteCoroutine(
    val repository: CustomerStorageRepository,
    val key: String,
    val entry: StorageItem,
) {
    suspend fun invokeSuspend(): Outcome {
        val wasRemoved: Int = repository.removeEntry(key, entry)
        if (repository.isoParser.isEnabled()) {
            repository.syncEntries()
        }
        return Outcome.Deleted(wasRemoved)
    }
}
