/*
 * On each get, takes the database from its provider and returns its mobileShopDao, throwing if
 * that is null.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase

internal class MobileShopDaoProvider5(@Suppress("unused") module: EmptyMarker19, private val databaseProvider: ComponentProvider<MobileShopRoomDatabase>) :
    Provider4 {
    override fun get(): Any {
        val db = databaseProvider.get()
        return db.mobileShopDao()!!
    }
}
