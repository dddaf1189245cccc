/*
 * Builds a modifier that draws an animated border whose look follows the enabled flag, the focus
 * state read from the interaction source and the given colors.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ChevronDrawModifier(@JvmField val interactionSource: StateFlowSource, @JvmField val enabled: Boolean, @JvmField val colors: FieldColors) : Lambda<Modifier>(3), (Modifier, UiComposer, Int) -> Modifier {
    override fun invoke(p1: Modifier, p2: UiComposer, p3: Int): Modifier {
        p2.startReplaceGroup(-891038934)
        // Focus is collected as state, so a focus change recomposes this block and re-animates the
        // border.
        val focused = FocusStates.collectFocused(interactionSource, p2, 0).value as Boolean
        val animatedState = BorderAnimations.animateBorder(enabled, false, focused, colors, StyleDefaults.focusBorderWidth, StyleDefaults.borderWidth, p2, 0)
        val modifier: Modifier = androidx.compose.ui.draw.a.c(Modifier, BorderDrawer(animatedState))
        p2.endReplaceGroup()
        return modifier
    }
}
