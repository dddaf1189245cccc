package talnolor

import android.content.Context

internal class ContextComponentProvider : UnaryFunction<Context, CacheManager> {
    /**
     * Invokes the function with the specified argument.
     *
     */
    override fun invoke(context: Context): CacheManager {
        // Looks up the application component for this context and returns its cache manager.
        return ProviderRegistry.provide(context, ApplicationComponent::class.java).cacheManager
    }
}
