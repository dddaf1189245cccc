package talnolor

import android.app.Activity
import android.content.Context
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta

/**
 * Loads and shows the tickets (entitlements) of one kind. The application creates one of each
 * class that a string resource haf_class_name_ticket_fetcher_* names.
 */
interface TicketFetcher {
    fun canFetch(entitlement: EntitlementMeta): Boolean

    /** Null when this fetcher does not handle the entitlement or could not load it. */
    suspend fun fetch(context: Context, entitlement: EntitlementMeta): Entitlement?

    fun showTicket(activity: Activity, entitlement: Entitlement)
}
