/*
 * Supplies one object per get call: either an OrderDao taken from the Room database that the
 * provider yields, or a DataSourceWrapper around a provided DataSource.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase

// Shared provider: kind 0 supplies the DAO from the database, kind 1 wraps the data source.
class RoomDaoProvider : u85<Any> {
    private val kind: Int
    private val provider: cwd<*>

    constructor(provider: DataSourceProvider) {
        kind = 1
        this.provider = provider
    }

    constructor(module: RoomModule, provider: cwd<*>) {
        kind = 0
        this.provider = provider
    }

    override fun get(): Any =
        when (kind) {
            0 -> {
                val database = provider.get() as MobileShopRoomDatabase
                val dao: OrderDao = database.getDao()
                ms5.b(dao)
                dao
            }
            else -> {
                // The cast holds because kind 1 is set only by the constructor that stores a
                // DataSourceProvider.
                val dataSource = (provider as DataSourceProvider).get() as DataSource
                DataSourceWrapper(dataSource)
            }
        }
}
