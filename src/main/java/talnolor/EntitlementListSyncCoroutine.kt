/*
 * Fetches one named entitlement list through the synchronizer's repository, sending the stored
 * "etag" with the request. Responses are mapped to a Result: Error becomes a SyncException,
 * Failure rethrows its own error, and Success either yields an empty list or hands the batch to
 * synchronizeItems and then stores the new etag.
 */
package talnolor

import androidx.core.content.edit
import java.util.concurrent.CancellationException

private class EntitlementListSyncCoroutine(
    synchronizer: EntitlementSynchronizer,
    listName: String
) {
    suspend fun syncList(
        synchronizer: EntitlementSynchronizer,
        listName: String
    ): Result<List<LocalEntitlement>> {
        val result = runCatching {
            val repository = synchronizer.repository
            // Null when no "etag" has been saved yet, for example on the first sync.
            val cachedEtag = synchronizer.dataStore.getString("etag", null)

            val response = repository.fetch {
                repository.fetchEntitlements(listName, cachedEtag)
            }

            when (response) {
                is Error -> throw EntitlementSynchronizer.SyncException(response.cause())
                is Failure -> throw response.error
                is Success -> {
                    when (val payload = response.payload) {
                        // An Empty payload returns no items and leaves the stored etag unchanged.
                        Empty -> emptyList()

                        is Data -> {
                            val result = synchronizer.synchronizeItems(payload.batch)

                            // The etag is written only after synchronizeItems returns, so if that
                            // call throws, the old etag is kept and the next sync requests the
                            // same batch again.
                            synchronizer.dataStore.edit {
                                putString("etag", payload.etag)
                            }

                            result
                        }
                    }
                }
            }
        }
        // Cancellation is passed on instead of being returned as a failed result
        val error = result.exceptionOrNull()
        // runCatching also catches CancellationException, so rethrowing it here lets cancellation
        // reach the caller.
        if (error is CancellationException) {
            throw error
        }
        return result
    }
}
