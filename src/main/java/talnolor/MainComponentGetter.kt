/*
 * Returns the application component held by the MobileShopInitializer that ProviderRegistry
 * provides for the given context.
 */
package talnolor

import android.content.Context

class MainComponentGetter : (Context) -> ApplicationComponent {
    override fun invoke(context: Context): ApplicationComponent {
        val mobileShop = ProviderRegistry.provide(context, MobileShopInitializer::class.java)
        return mobileShop.mainComponent
    }
}
