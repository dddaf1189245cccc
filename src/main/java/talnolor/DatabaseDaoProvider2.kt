/*
 * Dagger factory that hands out the ticket user DAO taken from the Room database provider; the
 * module argument is not stored.
 */
package talnolor

import dagger.internal.Factory
import dagger.internal.Preconditions
import de.rendavia.mticket.database.MobileShopRoomDatabase
import javax.inject.Provider

class DatabaseDaoProvider2(
    module: DatabaseModule,
    private val databaseProvider: Provider<MobileShopRoomDatabase>
) : Factory<TicketUserDao> {

    override operator fun get(): TicketUserDao {
        val dao = databaseProvider.get().ticketUserDao()
        // Throws if the database returns a null DAO.
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }
}
