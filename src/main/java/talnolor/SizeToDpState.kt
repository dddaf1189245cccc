/*
 * Size callback that converts the reported pixel height to Dp using the given density and writes
 * the result into the height state. The width is ignored.
 */
package talnolor

import kotlin.Unit

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

import androidx.compose.runtime.MutableState

internal class SizeToDpState(private val density: Density, private val heightState: MutableState<Dp>?) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        val height = size.height

        // Throws if the height state was passed in as null.
        heightState!!.value = density.toDp(height)
    }
}
