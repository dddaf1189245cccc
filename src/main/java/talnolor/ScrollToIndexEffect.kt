/*
 * Effect callback that passes topPadding through density.o1, truncates the result to an Int and
 * sets it as the map fragment's top padding. It skips the call while no fragment is set and
 * ignores both arguments.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

class ScrollToIndexEffect(private val density: Density, private val topPadding: Float, private val mapFragmentState: MutableState<MapFragment?>) :
    TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val pixelSpan = density.o1(topPadding)
        mapFragmentState.value?.setTopPadding(pixelSpan.toInt())

        return Unit
    }
}
