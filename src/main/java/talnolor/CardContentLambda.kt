/*
 * Holds a card's shape, colors, border width and three composable slots. Its invoke extension
 * draws them as a CardSurface whose content is a CardContentBody built from the leading, title and
 * trailing slots.
 */
package talnolor

import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable

class CardContentLambda(
    val shape: SurfaceShape,
    val colors: CardColorSet,
    val borderWidth: Float,
    val leadingContent: @Composable () -> Unit,
    val titleContent: @Composable () -> Unit,
    val trailingContent: @Composable () -> Unit,
)

@Composable
operator fun CardContentLambda.invoke() {
    // Layout constraints applied to the base card modifier
    val modifier = g.h(g.m(CardContentDefaults.modifier), 0.0f, CardContentDefaults.height, 1)

    /**
     * borderWidth is passed to CardSurface as its elevation argument.
     */
    CardSurface(
        modifier = modifier,
        shape = shape,
        color = colors.containerColor,
        elevation = borderWidth,
        content = { CardContentBody(leadingContent, titleContent, trailingContent) }
    )
}
