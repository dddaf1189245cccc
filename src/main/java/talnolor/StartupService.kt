package talnolor

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Owns the coroutine scope of the process start. The Application launches its startup work here,
 * so onCreate does not wait for it; the scope lives as long as the process and is never
 * cancelled, and a failing job does not cancel the others.
 */
class StartupService private constructor() {

    /** Runs on the main thread, where the theme and the lifecycles that startup work follows live. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("ProcessStartup"))

    companion object {
        /** One service per process, created on first use. */
        @JvmStatic
        val instance: StartupService by lazy { StartupService() }
    }
}
