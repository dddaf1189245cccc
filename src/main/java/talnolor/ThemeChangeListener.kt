/*
 * Applies each theme change while the owner is at least started, restarting collection whenever it
 * starts again and cancelling collection when it stops.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

public class ThemeChangeListener(
    private val owner: ForegroundTracker
) {
    /**
     * Suspends until the lifecycle is destroyed or the calling coroutine is cancelled.
     */
    public suspend fun listen() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ThemeState.get().themeChanges.collect { theme ->
                ThemeApplier.applyMode(theme)
            }
        }
    }
}
