/*
 * Builds a modifier that draws a shadow in the color read from LocalShadowStyle and reuses one
 * draw block across recompositions.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Composed modifier factory that draws a [ShadowDrawBlock] built from the current shadow color.
 */
internal class ShadowModifierFactory(
    private val visibleState: () -> Boolean,
    private val clipToBounds: Boolean
) {

    @Composable
    @NonRestartableComposable
    operator fun invoke(modifier: Modifier): Modifier {
        val shadowColor = LocalShadowStyle.current.color

        // Keyed on the color, the visibility lambda and the clip flag. A new block is made only
        // when one of these changes, and a lambda passed as a new instance counts as a change.
        val drawBlock = remember(shadowColor, visibleState, clipToBounds) {
            ShadowDrawBlock(shadowColor, visibleState, clipToBounds)
        }
        return androidx.compose.ui.draw.a.b(modifier, drawBlock)
    }
}
