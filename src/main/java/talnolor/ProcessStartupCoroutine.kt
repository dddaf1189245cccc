package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.Unit

/**
 * The startup work of the process, launched by the Application in the startup service's scope
 * once initialize() has run: the theme listener follows the theme setting for as long as the
 * process lives (the Application applied the setting once already, before the first activity).
 * The service is the owner of the scope it runs in; the continuation argument is the caller's.
 * Neither is used.
 */
class ProcessStartupCoroutine(
    @Suppress("UNUSED_PARAMETER") startupService: StartupService,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the foreground lifecycle is destroyed, which does not happen before the
        // process ends.
        ThemeChangeListener(ForegroundTracker).listen()
    }
}
