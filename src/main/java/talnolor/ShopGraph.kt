package talnolor

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The shop's object graph as the program creates it: one per process, made from the application
 * context on the first [ServiceLocator.getService] (TalnolorApplication registers [register] with
 * [ProviderRegistry]). Each service is created once, on first use, and shared by every caller.
 * It stands where Dagger's generated implementation (AppComponent.kt) stood.
 */
class ShopGraph(context: Context, val applicationScope: CoroutineScope) : ApplicationComponent {

    val context: Context = context.applicationContext

    private val preferences: SharedPreferences by lazy {
        this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    private val clock = Clock()

    override fun getClock(): Clock = clock

    override fun getSharedPreferences(): SharedPreferences = preferences

    companion object {
        const val PREFERENCES_NAME = "mobileshop"

        /**
         * Registers the graph's provider for this start of the program: its first lookup creates
         * the graph from the application context, with a scope of its own that lives as long as
         * the process, and every later lookup gets the same graph.
         */
        @JvmStatic
        fun register() {
            var graph: ShopGraph? = null
            ProviderRegistry.register(ApplicationComponent::class.java) { context ->
                synchronized(this) {
                    graph ?: ShopGraph(context, CoroutineScope(SupervisorJob())).also { graph = it }
                }
            }
        }
    }
}
