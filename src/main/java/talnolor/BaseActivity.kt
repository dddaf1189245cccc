/*
 * Activity base class that hands object creation to ProviderRegistry and runs ActivitySetup and
 * ServiceLocator before the platform onCreate.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity(), ObjectFactory {
    /**
     * Declared final, so every subclass keeps the registry lookup.
     */
    final override fun <T : Any> create(context: Context, clazz: Class<T>): T {
        return ProviderRegistry.provide(context, clazz)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both setup calls run before super.onCreate, ahead of anything the superclass does on
        // creation.
        ActivitySetup.setUp(this)
        ServiceLocator.getService(this)
        super.onCreate(savedInstanceState)
    }
}
