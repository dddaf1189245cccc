package talnolor

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.CancellationException

/**
 * Keeps the ETag of the last entitlement list loaded from the SPF service, when the entitlements
 * are stored remotely.
 */
val EntitlementSynchronizer.dataStore: SharedPreferences
    get() = context.getSharedPreferences("entitlement_sync", Context.MODE_PRIVATE)

/**
 * Loads the user's entitlements from the SPF service, sending the stored ETag so that the service
 * can answer that nothing changed; then the result is null. A new list's ETag is stored. Failures
 * are returned, cancellation is passed on.
 */
suspend fun EntitlementSynchronizer.load(): kotlin.Result<List<EntitlementMeta>?> {
    val service = createSpfService(context)
    val result = runCatching {
        val cachedEtag = dataStore.getString("etag", null)
        when (val response = FetchEntitlementsRequest(service, null, cachedEtag).fetch()) {
            SpfService.LoadResult.NotModified -> null
            is SpfService.LoadResult.Loaded -> {
                val entitlements = response.entitlements.metaData.orEmpty()
                dataStore.edit { putString("etag", response.eTag) }
                entitlements
            }
        }
    }
    // The service serves this one load; its client and engine are released with it.
    service.client.close()
    service.engine.close()
    val error = result.exceptionOrNull()
    if (error is CancellationException) {
        throw error
    }
    return result
}

/**
 * Stores the entitlements loaded from the SPF service in their order and drops the stored ones
 * that the list no longer holds.
 */
suspend fun EntitlementSynchronizer.updateEntitlements(items: List<EntitlementMeta>) {
    items.forEachIndexed { index, meta -> dao.saveMetadata(meta.copy(sortingIndex = index)) }
    dao.retainIds(items.mapTo(ArrayList()) { it.id })
}
