/*
 * Supplies the result store by fetching it from the Room database provider on each call and
 * requiring it to be non-null.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase

internal class DaoProvider(
	module: DatabaseModule,
	private val databaseProvider: DependencyProvider<MobileShopRoomDatabase>
) : Provider2<ResultStore?> {
	override fun get(): ResultStore? {
		val database = databaseProvider.get()
		val dao = database.getDao5()
		requireNonNullReturn(dao)
		return dao
	}
}
