/*
 * Builds a tab indicator modifier that fills the width and aligns its content bottom-left. It then
 * offsets and sizes that content from animated versions of the TabPosition's left and width. Both
 * values animate with the same spec, so they move together. The offset lambda is kept in the
 * composer's remembered slot.
 */
package talnolor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

class ComposableSpacingLambda(private val config: TabPosition) : TriFunction<Modifier, Composer, Int, Modifier> {
    override operator fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.L(-1541271084)
        val vwt = DpAnimations.animateAsState(config.width, TabDefaults.indicatorAnimationSpec, composer, 0, 12)
        val layoutDirection = DpAnimations.animateAsState(config.left, TabDefaults.indicatorAnimationSpec, composer, 0, 12)
            /**使用底左列布局*/
        val modifier2 = modifier.fillMaxWidth().wrapContentSize(AlignmentConstants.bottomLeft)
        val anyChanged = composer.changed(layoutDirection)
        var rememberedValue = composer.rememberedValue()
        // The lambda is rebuilt only on first composition or when the animated-left state changes,
        // so other recompositions reuse the cached instance.
        if (anyChanged || rememberedValue === Composer.Empty) {
            rememberedValue = TabOffsetLambda(layoutDirection)

            composer.updateRememberedValue(rememberedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val modifier3 = modifier2.offset(rememberedValue as (Density) -> IntOffset).width(vwt.value as Dp)
        composer.F()
        return modifier3
    }
}
