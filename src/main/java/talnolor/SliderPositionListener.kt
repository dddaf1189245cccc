/*
 * Sends an element's vertical centre, in window coordinates, to a float state holder each time
 * layout coordinates arrive.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.layout.LayoutCoordinates

class SliderPositionListener(val owner: FloatStateHolder) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // vertical centre of the element in window coordinates
        val newPosY = Float.fromBits((it.getPosInWindow() and 0xffffffffL).toInt()) +
            (it.getSize() and 0xffffffffL).toInt() / 2
        // The height is halved with integer division before it is added, so a top of 100f and a
        // height of 51 give 125f.
        owner.setFloatValue(newPosY)
    }
}
