package talnolor

import androidx.compose.ui.graphics.painter.Painter

/**
 * Everything a message box shows: its [variant], an optional bold [title] above the [text], an
 * icon before and after the text, the [buttons] below it. A [collapsable] box shows its text
 * shortened to a few lines; a box with [onClick] can be clicked as a whole.
 */
data class MessageBoxConfig(
    val variant: MessageBoxVariant,
    val title: String? = null,
    val text: String,
    val leadingIconPainter: Painter? = null,
    val trailingIconPainter: Painter? = null,
    val buttons: List<MessageBoxButtonConfig> = emptyList(),
    val collapsable: Boolean = false,
    val onClick: (() -> kotlin.Unit)? = null,
)
