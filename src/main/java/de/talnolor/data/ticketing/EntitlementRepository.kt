package de.talnolor.data.ticketing

import kotlinx.coroutines.flow.first

/**
 * The app's access to the stored entitlements (tickets), through the DAO of the
 * [EntitlementsDatabase]. The application sets [instance] at start.
 */
class EntitlementRepository(private val dao: talnolor.EntitlementRepository) {

    companion object {
        @Volatile
        lateinit var instance: EntitlementRepository
    }

    /**
     * The stored entitlement with this id, with its content if any; null when none is stored.
     */
    suspend fun getEntitlement(id: String): Entitlement? =
        dao.entitlementsFlow.first().firstOrNull { it.metadata.id == id }
}
