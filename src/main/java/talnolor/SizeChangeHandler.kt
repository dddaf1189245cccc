/*
 * Used as a layout callback: each call converts the reported size with the given density and
 * stores it in the shared state.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

class SizeChangeHandler(
    private val density: Density,
    private val state: MutableState<DpSize>,
) : Function1<CoordinateSpace, Unit> {
    override fun invoke(coordinates: CoordinateSpace) {
        state.value = SizeUtils.packSize(coordinates.size, density = density)
    }
}
