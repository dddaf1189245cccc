package talnolor

import de.talnolor.data.ticketing.EntitlementMeta

class OnTicketClickCoroutine(
    private val adapter: EntitlementAdapter,
    private val meta: EntitlementMeta
) {
    suspend operator fun invoke() {
        val id = meta.id
        val context = adapter.activity
        // Deletes the stored ticket whose id is this entitlement's meta id.
        TicketRepository.delete(context, id)
    }
}
