/*
 * A two-argument composable lambda that redraws SlotBar with the arguments it captured when it was
 * created, so the same slot bar can be composed again later.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ModifierLambda2(
    val modifier: Modifier, val state: ComposableLambda2,
    val sizeSpec: TextStyle2, val contentStart: ComposableLambda2, val contentEnd: ComposableLambda2,
    val weight: Float, val alignment: SidedInsets, val shape: ColorQuintuple, val flags: Int
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        // The incoming int is ignored, and the captured flags go in with their lowest bit set,
        // e.g. 6 becomes 7.
        SlotBar(
            modifier = modifier,
            state = state,
            sizeSpec = sizeSpec,
            contentStart = contentStart,
            contentEnd = contentEnd,
            weight = weight,
            alignment = alignment,
            shape = shape,
            composer = composer,
            changed = ChangedFlags.update(flags or 1)
        )
    }
}
