/*
 * Builds a composed modifier for a magnifier state. Inside a replaceable group it remembers a
 * mutable size, then a center provider keyed on the state instance and an offset calculator keyed
 * on the density, with both callbacks sharing that size. The two callbacks go into a
 * ColorAnimationModifier, which is combined with the incoming modifier.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda

// Modifier factory that remembers the magnifier size and the offset callbacks for the given state.
internal class MagnifierElementLambda(
    val state: MagnifierState,
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, flags: Int): Modifier {
        // Must stay paired with endReplaceableGroup before the return; the remembered slots below
        // are read by position, so their order must not change.
        composer.startReplaceableGroup(1980580247)
        val density = composer.consume(LocalDensity) as Density
        var sizeStateValue = composer.rememberedValue()
        if (sizeStateValue == Composer.Empty) {
            // Created only on the first composition, so the size lasts across recompositions and
            // both callbacks share it.
            sizeStateValue = mutableStateOf(LongSize(0))
            composer.updateRememberedValue(sizeStateValue)
        }
        val sizeState = sizeStateValue as MutableState<LongSize>
        val state = this.state
        var changed = composer.changedInstance(state)
        var centerValue = composer.rememberedValue()
        // A different state instance yields a new provider; otherwise the remembered one is
        // reused.
        if (changed || centerValue == Composer.Empty) {
            centerValue = CenterOffsetProvider(state, sizeState)
            composer.updateRememberedValue(centerValue)
        }
        val sourceCenter = centerValue as () -> Offset
        changed = composer.changed(density)
        var calculatorValue = composer.rememberedValue()
        // Rebuilt when the density changes, so offsets follow the current density.
        if (changed || calculatorValue == Composer.Empty) {
            calculatorValue = MagnifierOffsetCalculator(density, sizeState)
            composer.updateRememberedValue(calculatorValue)
        }
        val calculateMagnifierOffset = calculatorValue as (Density) -> Offset
        val sizeResult = DpSizeDefaults.UNSPECIFIED_SIZE
        val element = ColorAnimationModifier(sourceCenter, calculateMagnifierOffset)
        val result = androidx.compose.ui.c.a(modifier, ListenerHolder3.DEFAULT_CALLBACK, element)
        composer.endReplaceableGroup()
        return result
    }
}
