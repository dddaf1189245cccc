/*
 * Places the measured children of a Compose layout, with every y shifted by baseY. The optional
 * already element is centred in measureResult width and lifted ElementOffset above item0's row.
 * item1 appears only when hasIconTint is set or item1Fraction is nonzero, while item0 and item2
 * are placed each time.
 */
package talnolor

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import kotlin.math.roundToInt

class ElementLayoutLambda(
    private val already: Placeable?,
    private val hasIconTint: Boolean,
    private val item1Fraction: Float,
    private val item1: Placeable,
    private val state2: Int,
    private val item1Y: Float,
    private val baseY: Float,
    private val item0: Placeable,
    private val state0: Int,
    private val item0Y: Float,
    private val item2: Placeable,
    private val state3: Int,
    private val item2Y: Float,
    private val measureResult: Int,
    private val density: MeasureScope
) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        val xOffset = item0Y
        val yInt = baseY
        val el = already

        if (el != null) {
            val elWidth = el.width
            // Integer centring: a width of 100 and an element width of 40 give x 30, and odd
            // differences lose the half pixel.
            val elX = (measureResult - elWidth) / 2
            val height = ElementOffset
            // The offset is converted to pixels with the measure scope; item0Y 20, baseY 10 and an
            // 8 px offset give y 22.
            val minOffset = xOffset - with(density) { height.toPx() } + yInt

            val x = elX
            val y = minOffset.roundToInt()

            with(p1) {
                el.placeRelative(
                    x, y
                )
            }
        }

        // A zero fraction with no tint leaves item1 unplaced.
        if (hasIconTint || item1Fraction != 0.0f) {

            val fourth = (item1Y + yInt).roundToInt()

            with(p1) {
                item1.placeRelative(
                    state2, fourth
                )
            }
        }

        val third = (xOffset + yInt).roundToInt()
        with(p1) {
            item0.placeRelative(
                state0, third
            )
        }
        val fifth = (item2Y + yInt).roundToInt()

        with(p1) {
            item2.placeRelative(
                state3, fifth
            )
        }
    }
}
