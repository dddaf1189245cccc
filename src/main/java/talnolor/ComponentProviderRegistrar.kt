/*
 * Given a Context, looks up the ApplicationComponent through ProviderRegistry and returns its
 * imageLoader.
 */
package talnolor

import android.content.Context

class ComponentProviderRegistrar : (Context) -> Any {
    override fun invoke(context: Context): Any {
        return ProviderRegistry.provide(context, ApplicationComponent::class.java).imageLoader
    }

}
