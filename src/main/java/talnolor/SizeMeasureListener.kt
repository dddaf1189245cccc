/*
 * Layout callback that stores the measured height, converted from pixels to dp, in shared state
 * that composition can read.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class SizeMeasureListener(
    val density: Density,
    val sizeState: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // For example, 300 px at density 2.0 is stored as 150 dp.
        sizeState.value = with(density) { it.size.height.toDp() }
    }
}
