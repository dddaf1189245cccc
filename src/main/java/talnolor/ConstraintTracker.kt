/*
 * Keeps a listener registered on the shared tracker while a producer flow stays open.
 */
package talnolor

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ConstraintTracker<T>(
	private val controller: ConstraintController<T?>
) {
	suspend fun ProducerScope<ConstraintsState?>.track() {
		val listener = ConstraintListener(controller, this)
		val state = controller.tracker
		synchronized(state.lock) {
			if (state.listeners.add(listener)) {
				// The first listener computes the value and starts tracking, and every newly added
				// listener then receives the current value.
				if (state.listeners.size == 1) {
					state.value = state.computeState()
					Logger.get()
					state.startTracking()
				}
				listener.accept(state.value)
			}
		}

		awaitClose(UnregisterListener(controller, listener))
	}
}
