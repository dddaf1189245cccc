/*
 * Blends two text styles at a fixed fraction and hands the result, with a color taken from a
 * transition, to ProvideContentColorTextStyle around the given content.
 */
package talnolor

import kotlin.Unit
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp
import kotlin.jvm.internal.Lambda

class TextStyleTransition(
    val startTextStyle: TextStyle,
    val endTextStyle: TextStyle,
    val transitionFraction: Float,
    val colorTransition: Transition<*>.TransitionAnimationState<Color, *>,
    val content: (Composer, Int) -> Unit,
    val overrideColor: Boolean,
    val overrideColorTransition: Transition<*>.TransitionAnimationState<Color, *>,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the low flag bits report no change (2) and the composer permits
        // skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Interpolates between both styles, optionally replacing the text color
            val textStyle = lerp(startTextStyle, endTextStyle, transitionFraction)
            // With overrideColor set, the text color comes from the second transition's current
            // value. For example, fraction 0.5 between 14sp and 20sp gives 17sp before the color
            // is replaced.
            val style =
                if (overrideColor) textStyle.copy(color = overrideColorTransition.value) else textStyle
            ProvideContentColorTextStyle(colorTransition.value, style, content, composer, 0)
        }
    }
}
