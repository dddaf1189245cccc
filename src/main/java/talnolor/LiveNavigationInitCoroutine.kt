/*
 * Coroutine guard that throws LiveNavigationError.NotInitialized unless the registry is flagged
 * initialized and also holds a non-null instance.
 */
package talnolor

import kotlin.Unit

import kotlinx.coroutines.CoroutineScope

class LiveNavigationInitCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!LiveNavigationRegistry.isInitialized || LiveNavigationRegistry.instance == null) throw LiveNavigationError.NotInitialized("LiveNavigation must be initialized before using its components.");
    }
}
