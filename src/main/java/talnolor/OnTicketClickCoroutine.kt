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
        // Deletes the stored ticket whose id is this entitlement's meta id.
        EntitlementsDatabase.getInstance(context).getEntitlementDao().deleteById(id)
    }
}
