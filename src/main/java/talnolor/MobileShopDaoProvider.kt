/*
 * Supplies the mobile shop DAO from the supplied Room database.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase

class MobileShopDaoProvider(
    module: EmptyMarker19,
    val databaseSupplier: ValueProvider<MobileShopRoomDatabase>,
) : Provider4<MobileShopDao> {

    override fun get(): MobileShopDao {
        val database = databaseSupplier.get()
        val dao = database.mobileShopDao()
        // The DAO is checked before returning it, so a null DAO fails here.
        NullChecks.checkProvided(dao)
        return dao
    }
}
