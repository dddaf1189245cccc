/*
 * A layout modifier node that animates its own size toward the size its content measures to in the
 * lookahead pass. The lookahead pass records the constraints and the measured size. The main pass
 * measures the child with those same constraints and animates an Animatable toward the recorded
 * size, then lays out at the animated size. The child is placed inside that box by alignment.
 * animState carries the running animation between measures; onDetach clears it so the next attach
 * starts without animating, and onReset forgets the lookahead result.
 */
package talnolor

import androidx.compose.animation.InvalidSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain
import kotlinx.coroutines.launch

class AnimatedSizeModifier(
    var
        lookaheadScope: FloatSpec,
    var
        alignment:
        Alignment
) : ModifierNodeBase() {
    /**
     * Once a lookahead pass has run, the main pass reuses its constraints so the child measures
     * the same in both passes.
     */
    var lookaheadActive = false
    var constraints = Constraints()
    var lookaheadSize = InvalidSize
    val animState: MutableState<AnimData?> = mutableStateOf(null)

    override fun onReset() {
        lookaheadSize = InvalidSize
        lookaheadActive = false
    }

    override fun onDetach() {
        animState.value = null
    }

    override fun measure(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Lookahead measure
        val placeable: Placeable
        val size: IntSize
        val isLookingAhead = measureScope.isLookingAhead
        placeable = if (isLookingAhead) {
            this.constraints = constraints
            lookaheadActive = true
            measurable.measure(constraints)
        } else {
            measurable.measure(if (lookaheadActive) this.constraints else constraints)
        }
        val measuredSize = IntSize(placeable.width, placeable.height)
        if (isLookingAhead) {
            lookaheadSize = measuredSize
            size = measuredSize
        } else {
            // Without a lookahead result, for example before any lookahead pass or after onReset,
            // the main pass animates toward its own measured size.
            val targetSize = if (lookaheadSize != InvalidSize) lookaheadSize else measuredSize
            val current = animState.value
            val anim = if (current != null) {
                // Restarts when the target moved, or when an idle animation stopped short of the
                // target. An animation already heading to the same target is left alone.
                if (targetSize != current.anim.targetValue ||
                    (targetSize != current.anim.value && !current.anim.isRunning)
                ) {
                    // target changed or animation stopped short of it: (re)start the animation
                    current.startSize = current.anim.value
                    // lookaheadScope is passed as the animation spec for animateTo.
                    coroutineScope.launch { current.anim.animateTo(targetSize, lookaheadScope) }
                }
                current
            } else {
                // The first main pass starts the Animatable at the target, so nothing animates at
                // first. IntSize(1, 1) is its visibility threshold.
                AnimData(Animatable(targetSize, IntSize.VectorConverter, IntSize(1, 1)), targetSize)
            }
            animState.value = anim
            // The animated value is clamped to the incoming constraints. For example, a value of
            // 300x200 under a max width of 250 gives 250x200.
            size = constraints.constrain(anim.anim.value)
        }

        return measureScope.layout(size.width, size.height) {
            // Centers or aligns the child's measured size inside the laid-out size. With Center, a
            // 100x100 child in a 200x200 box is placed at (50, 50).
            val offset = alignment.align(
                measuredSize,
                size,
                measureScope.layoutDirection
            )
            placeable.place(offset)
        }
    }

    data class AnimData(
        val anim: Animatable<IntSize, AnimationVector2D>,
        var startSize: IntSize
    )
}
