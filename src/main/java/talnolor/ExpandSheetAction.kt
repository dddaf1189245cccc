/*
 * Launches a half-expand task on the given scope, but only when the sheet's controller allows
 * moving to that state.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ExpandSheetAction(val scope: CoroutineScope2, val sheetState: SheetState) : Lambda<Boolean>(0), NoArgFunction<Boolean> {
	override fun invoke(): Boolean {
		if (sheetState.controller.canChangeTo(SheetValue.HalfExpanded)) {
			CoroutineLauncher.launch(scope, null, null, HalfExpandTask(sheetState, null), 3)
		}
		// Returns true even when no task was launched.
		return true
	}
}
