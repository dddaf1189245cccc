/*
 * Picks its behaviour by kind. Kind 0 marks an action as requested on the connection fragment's
 * view model, and kind 1 builds an HtaccessDaoImpl over the shop database. Any other kind returns
 * the client list fragment's view model factory provider.
 */
package talnolor

import de.rendavia.mticket.database.MobileShopRoomDatabase_Impl

class ProviderSupplier2(val kind: Int, val source: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (source as ConnectionDetailsFragment).getConnectionViewModel().actionRequested.setValue(true)
                return Unit
            }
            1 -> {
                return HtaccessDaoImpl(source as MobileShopRoomDatabase_Impl)
            }
            else -> {
                return (source as TConnectClientListFragment).viewModelFactoryProvider
            }
        }
    }
}
