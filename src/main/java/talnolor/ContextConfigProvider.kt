/*
 * Builds an OfferSource from the provider's context, registering lazily created store and client
 * values on its builder.
 */
package talnolor

import android.content.Context

class ContextConfigProvider(private val contextProvider: ContextProvider) : Provider4 {
    override fun get(): OfferSource {
        val context = contextProvider.context as Context
        return OfferSource.Builder(context).apply {
            store = lazy(LazyViewProvider(1, context))
            client = lazy(ImageCacheFactory(context))
        }.build()
    }
}
