/*
 * Factory that fetches the database from its provider on each get call and returns its
 * ContentRepository after passing it to Preconditions.requireNonNull.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase

class DatabaseDaoProvider3 : DependencyFactory<ContentRepository> {

    private val databaseProvider: Provider2<MobileShopRoomDatabase>

    /**
     * The module argument is not stored, so get depends only on databaseProvider.
     */
    constructor(module: DatabaseModule, databaseProvider: Provider2<MobileShopRoomDatabase>) {
        this.databaseProvider = databaseProvider
    }

    override fun get()
            : ContentRepository {
        val database = databaseProvider.get()
        val dao = database.contentRepository()
        Preconditions.requireNonNull(dao)
        return dao
    }
}
