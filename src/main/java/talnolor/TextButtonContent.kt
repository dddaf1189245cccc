package talnolor

import androidx.compose.runtime.Composable

/**
 * Content of a text button: the given text in the theme's action text style and primary content color.
 */
class TextButtonContent(
    private val text: String
) {

    @Composable
    operator fun ComposeModifierSource.invoke() {
        // The text and style are read from the current theme on every recomposition.
        TextComposables.TransformedText(
            text = text,
            style = LocalTheme.current.display.type.action.textStyle,
            color = LocalTheme.current.colorScheme.content.primary
        )
    }
}
