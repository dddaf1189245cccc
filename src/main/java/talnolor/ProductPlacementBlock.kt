/*
 * Places measured children in two passes: fixed items at their stored offsets, then overlays at
 * offsets computed by their own lambdas when placement runs.
 */
package talnolor

import kotlin.Unit
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import java.util.ArrayList

class ProductPlacementBlock(
    private val items: ArrayList<Pair<Placeable, IntOffset>>?,
    private val overlays: ArrayList<Pair<Placeable, (() -> IntOffset)?>>?,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            items?.forEach {
                val (measure, offset) = it
                measure.place(offset)
            }

            // Overlays are placed after items, so they draw on top. An overlay without an offset
            // lambda goes to the origin.
            overlays?.forEach {
                val (measure, offset) = it
                measure.place(if (offset != null) offset() else IntOffset.Zero)
            }
        }
    }
}
