/*
 * A no-argument callback that flips the expandable state's expanded flag on each call.
 */
package talnolor

import kotlin.Unit

class ToggleExpandedAction(
    private val state: ExpandableState
) : Function0<Unit> {

    override fun invoke() {
        state.expanded.value = !state.expanded.value
    }
}
