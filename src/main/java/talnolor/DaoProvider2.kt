/*
 * Supplies the DAO taken from the database provider on each get, passing it through a non-null
 * provision check before returning it.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase

class DaoProvider2(
    module: EmptyMarker19,
    private val mBookingOverviewDeletePurchaseUseCase: ValueProvider<MobileShopRoomDatabase>
) :
    Provider4<Any?> {
    override fun get(): Any? {
        val dao = mBookingOverviewDeletePurchaseUseCase.get().getDao15()
        ProvisionChecks.requireNonNullReturn(dao)
        return dao
    }
}
