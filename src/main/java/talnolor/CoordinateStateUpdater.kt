/*
 * Layout callback that converts the measured pixel height to Dp using the held Density and writes
 * it into zoomState on each call.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class CoordinateStateUpdater(
    val projection: Density,
    val zoomState: MutableState<Dp>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        zoomState.value = with(projection) { coordinates.size.height.toDp() }
    }
}
