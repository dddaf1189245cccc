/*
 * Builds the application component once, from the factory returned by the provider, using the
 * application context and a scope on a new job. A second initialize call fails the check, and
 * reading component before initialize throws.
 */
package talnolor

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

public class MobileShopInitializer(val mainComponentFactory: FactoryProvider) : AppInitializer {
    val initialized = AtomicBoolean()
    lateinit var component: ApplicationComponent

    override fun initialize(context: Context) {
        check(initialized.compareAndSet(false, true)) { "MobileShop is already initialized." }

        component = (mainComponentFactory.invoke() as ApplicationComponent.Factory)
            .create(context.applicationContext, CoroutineScopes.of(Jobs.newJob()))
    }
}
