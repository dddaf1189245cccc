package talnolor

import kotlinx.coroutines.CoroutineScope

/**
 * Hands out the coroutine scope that work for a given owner is launched in.
 */
object ScopeProvider {

    /** The process-wide scope of the startup service. */
    @JvmStatic
    fun scopeOf(startupService: StartupService): CoroutineScope = startupService.scope
}
