/*
 * Builds a new Material3 SheetState for each initial value, passing the same density, confirm
 * callback, zeroChecker and flag to every instance.
 */
package talnolor

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.unit.Density

class MapItemCreator(
    val density: Density,
    val confirmValueChange: (SheetValue) -> Boolean,
    val zeroChecker: ZeroChecker,
    val flag: Boolean
) : (SheetValue) -> SheetState {
    override fun invoke(value: SheetValue): SheetState {
        return SheetState(value, density, confirmValueChange, zeroChecker, flag)
    }
}
