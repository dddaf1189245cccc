/*
 * Holds two spacing values read from MessageDefaults and two composables: a filled check icon
 * sized by spacingIcon, and a wrapper that reveals its content with a 350 ms fade and a scale-in
 * from the bottom-left corner.
 */
package talnolor

import kotlin.Unit
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Dp

@Suppress("UNUSED")
object SpacedIconPreview {
    val spacingSmall: Dp = MessageDefaults.sizeDp
    /**
     * The icon size comes from MessageDefaults' radius value, not its size value.
     */
    val spacingIcon: Dp = MessageDefaults.radiusDp

    @Composable
    fun IconPreview() {
        IconButtonCompose(
            icon = getFilledCheck(),
            contentDescription = null,
            modifier = Modifier.size(spacingIcon)
        )
    }

    @Composable
    fun AnimatedContent(visible: Boolean, content: @Composable (() -> Unit) = {}) {
        AnimatedVisibility(
            visible = visible,
            // fades in while growing from the bottom left corner
            enter = fadeIn(tween(350)) + scaleIn(
                animationSpec = tween(350),
                initialScale = 0.0f,
                transformOrigin = TransformOrigin(0.0f, 1.0f)
            ),
            exit = ExitTransition.None
        ) {
            content()
        }
    }
}
