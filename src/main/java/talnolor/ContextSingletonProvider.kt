/*
 * Supplies one shared ContextSingleton through get(), building it on first use from the holder's
 * application context and returning ContextSingletonHolder.instance on later calls.
 */
package talnolor

import android.content.Context

class ContextSingletonProvider(
    private val contextHolder: ContextHolder
) : u85<ContextSingleton> {

    override fun get(): ContextSingleton {
        val context = contextHolder.context as Context
        ContextSingletonHolder.instance?.let { return it }

        // Double-checked creation of the shared instance
        synchronized(ContextSingletonHolder) {
            var instance = ContextSingletonHolder.instance
            // Checked again under the lock because another thread may have created the instance
            // after the unlocked check, and that one must be reused rather than replaced.
            if (instance != null) return instance

            instance = ContextSingletonHolder.create(
                context.applicationContext,
                CoroutineScopeFactory.create(ScopeContextFactory.create())
            )
            ContextSingletonHolder.instance = instance
            return instance
        }
    }
}
