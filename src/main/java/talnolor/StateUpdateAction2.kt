/*
 * Pushes a new registry, key, saver, value and inputs into a SaveableValueHolder, and registers it
 * anew only when it already had an entry and either the registry, compared by identity, or the
 * key, compared by equals, changed.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class StateUpdateAction2(
	public val stateHolder: SaveableValueHolder<Any?>,
	public val saver: ValueSaver<Any?, out Any?>,
	public val targetState: StateRegistry?,
	public val key: String,
	public val value: Any?,
	public val args: Array<Any?>
) : Lambda<Unit>(0), () -> Unit {

	override fun invoke() {
		val holder = stateHolder
		var changed = false
		if (holder.resultSource !== targetState) {
			holder.resultSource = targetState
			changed = true
		}
		if (holder.kern != key) {
			holder.kern = key
			changed = true
		}
		// Saver, value and inputs are always replaced but never count as a change, so a change to
		// them alone never causes re-registration.
		holder.saver = saver
		holder.value = value
		holder.inputs = args
		val entry = holder.entry
		// A changed registry or key needs a fresh registration.
		if (entry != null && changed) {
			entry.unregister()
			holder.entry = null
			// register() runs only after all fields above are set, so it sees the new registry and
			// key.
			holder.register()
		}
	}
}
