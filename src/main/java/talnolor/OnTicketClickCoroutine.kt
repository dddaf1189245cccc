package talnolor

import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class OnTicketClickCoroutine(
    private val adapter: EntitlementAdapter,
    private val entitlement: EntitlementMeta
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = entitlement.id
        val context = adapter.activity
        // Shows the stored ticket whose id is this entitlement's meta id, through the fetcher that
        // handles it.
        val ticket = EntitlementsDatabase.getInstance(context).getEntitlementDao().loadContent(id) ?: return
        TicketFetcherRegistry.fetchers.firstOrNull { it.canFetch(ticket.metadata) }?.showTicket(context, ticket)
    }
}
