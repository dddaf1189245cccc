/*
 * Launches a coroutine in scope that calls j with velocity, without waiting for it.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun bd<Any>.launchAnchoredDrag(scope: CoroutineScope, velocity: Float) {
    scope.launch {
        j(velocity)
    }
}
