/*
 * Waits five seconds, then stops navigation; while rerouting, it first retries compareAndSet until
 * navigatingState holds true.
 */
package talnolor

import kotlinx.coroutines.delay

class StopNavigationDelayedAction(private val manager: LiveNavigationManager) {
    suspend fun run() {
        delay(5000L)
        if (this.manager.isRerouting) {
            do {
                val q = this.manager.navigatingState
                val value: Boolean = q.value as Boolean
            } while (!q.compareAndSet(value, true))
        }
        this.manager.stopNavigation()
    }
}
