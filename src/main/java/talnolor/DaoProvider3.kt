/*
 * Supplies the MobileShopDao by taking it from the provided database and passing it through
 * requireNonNullReturn before returning it.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase

class DaoProvider3(
    module: DaoModule,
    private val databaseProvider: DependencyProvider<MobileShopRoomDatabase>
) : Provider4 {

    override fun get(): MobileShopDao {
        val database = databaseProvider.get()
        val dao = database.mobileShopDao
        requireNonNullReturn(dao)
        return dao
    }
}
