/*
 * Removes a listener from the shared tracker under its lock and stops tracking once the last
 * listener has left.
 */
package talnolor

import kotlin.Unit

internal class UnregisterListener<T>(
	private val controller: ConstraintController<T?>,
	private val listener: ConstraintListener<T>
) : Function0<Unit> {
	override fun invoke() {
		val state = controller.tracker
		synchronized(state.lock) {
			if (state.listeners.remove(listener) && state.listeners.isEmpty()) {
				state.stopTracking()
			}
		}
	}
}
