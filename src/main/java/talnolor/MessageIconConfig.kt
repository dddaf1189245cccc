package talnolor

import androidx.compose.ui.graphics.painter.Painter

/**
 * A message icon: the painter to draw and the variant that picks its colours.
 */
data class MessageIconConfig(
    val icon: Painter,
    val variant: MessageIconVariant,
)
