/*
 * Looks up the MobileShopLibrary for the context and casts it to MobileShopLibraryImpl. The cast
 * throws if the lookup gives null or a different implementation.
 */
package talnolor

import android.content.Context

class MobileShopLibraryProvider : Function1<Context, MobileShopLibraryImpl> {
    override fun invoke(context: Context): MobileShopLibraryImpl {
        val buy = ProviderRegistry.provide(context, MobileShopLibrary::class.java)
        val initializer = buy as MobileShopLibrary? 
        return initializer as MobileShopLibraryImpl
    }
}
