package talnolor

import android.content.Context
import de.talnolor.data.ticketing.EntitlementsDatabase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Synchronizes the stored entitlements (tickets) of the [EntitlementsDatabase] with their sources.
 */
class EntitlementSynchronizer(context: Context) {
    internal val context: Context = context.applicationContext
    internal val dao: EntitlementRepository = EntitlementsDatabase.getInstance(context).getEntitlementDao()

    /**
     * Loads every stored entitlement that has a source but is not loaded yet, each in its own child
     * coroutine: it is marked LOADING and fetched by the first registered [TicketFetcher] that can
     * fetch it; the fetched entitlement replaces the stored one. Entitlements no fetcher handles are
     * left as they are, and so is the state of one whose fetch returns null.
     */
    suspend fun sync() = coroutineScope {
        dao.entitlementsFlow.first()
            .map { it.metadata }
            .filter { it.loadURL != null && it.loadingState != EntitlementLoadingState.LOADED }
            .forEach { meta ->
                val fetcher = TicketFetcherRegistry.fetchers.firstOrNull { it.canFetch(meta) } ?: return@forEach
                launch {
                    dao.updateState(meta.id, EntitlementLoadingState.LOADING)
                    fetcher.fetch(context, meta)?.let { dao.saveEntitlement(it) }
                }
            }
    }
}
