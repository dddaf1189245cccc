package talnolor

import android.content.Context

/**
 * Starts the shop library: its object graph (which TalnolorApplication registers as ShopGraph) is
 * made now from the application context, if no one has asked for it yet.
 */
class MobileShopLibraryImpl : MobileShopLibrary {
    override fun initialize(context: Context) {
        ServiceLocator.getService(context.applicationContext)
    }
}
