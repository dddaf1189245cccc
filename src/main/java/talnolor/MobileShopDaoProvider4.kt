/*
 * Dependency factory where each get() fetches a MobileShopRoomDatabase from its provider, calls
 * N() on it, passes the result through ProvisionChecks.checkNotNull and returns it.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase

class MobileShopDaoProvider4(
    module: DatabaseModule,
    @JvmField val databaseProvider: DependencyProvider<MobileShopRoomDatabase>
) : DependencyFactory {

    override fun get(): Any {
        val database = databaseProvider.get()
        val ticketDao = database.N()
        ProvisionChecks.checkNotNull(ticketDao)
        return ticketDao
    }
}
