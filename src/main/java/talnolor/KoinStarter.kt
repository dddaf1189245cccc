/*
 * Starts a dependency container: it sets an info-level Android logger, registers the Android
 * context module, then loads the given modules, and times that load and logs the definition count
 * when info logging is enabled.
 */
package talnolor

import android.content.Context
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

class KoinStarter(
    private val context: Context,
    private val modules: Array<InstanceRegistry>
) : UnaryFunction<Any, Unit> {
    override operator fun invoke(element: Any) {
        val app = element as StateHolder6
        app.store.logger =
            AndroidKoinLogger(LogLevel.INFO)

        with(app.store) {
            if (logger.level <= LogLevel.INFO) {
                logger.log(LogLevel.INFO, "[init] declare Android Context")
            }
            // The context module is loaded before the caller's modules.
            loadModules(listOf(ModuleBuilder.module(FragmentOrModuleAction(1, context))), true, false)

            if (logger.level <= LogLevel.INFO) {
                // Time is only measured when the message would actually be logged.
                val start = TimeSource.Monotonic.markNow()
                loadModules(modules.toList(), app.enabled, false)
                val duration = start.elapsedNow()
                // Microseconds divided by 1000 keep fractions of a millisecond, so 1500 µs is
                // shown as 1.5 ms.
                logger.display(LogLevel.INFO, "Started ${registry.instances.size} definitions in ${duration.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms")
            } else {
                loadModules(modules.toList(), app.enabled, false)
            }
        }
    }

}
