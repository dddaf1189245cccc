/*
 * Expands the bottom sheet only after the draggable state accepts Expanded, running expand in a
 * launched coroutine.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExpandedStateCollector(val scope: CoroutineScope, val state: BottomSheetState) : () -> Boolean {
	override fun invoke(): Boolean {
		if (state.draggableState.confirmValueChange(SheetStateValue.Expanded)) {
			scope.launch {
				state.expand()
			}
		}
		// Returns true at once, accepted or not.
		return true
	}
}
