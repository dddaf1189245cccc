package talnolor

import androidx.compose.ui.unit.Density

/**
 * Sets [state] to the measured height of the given coordinates, converted to dp, plus [offsetDp].
 */
class OffsetStateUpdater(
    val state: MutableState<DpValue>,
    val density: Density,
    val offsetDp: Float
) : (CoordinateSpace) -> Unit {

    override fun invoke(coordinates: CoordinateSpace) {
        val heightPx = coordinates.size.height

        // Pixel height is converted with the current density, e.g. 300 px at density 2 gives 150
        // dp.
        val heightDp = with(density) { heightPx.toDp() }
        // With offsetDp 16, that 150 dp becomes 166 dp.
        val finalOffset = heightDp.value + offsetDp
        state.value = DpValue(finalOffset)
    }
}
