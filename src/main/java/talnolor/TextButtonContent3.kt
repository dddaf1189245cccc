/*
 * Draws the user message action's resolved title as StyledText, using the theme's button label
 * text style and the action foreground colour.
 */
package talnolor

import androidx.compose.runtime.Composable

internal class TextButtonContent3(
    private val content: UserMessageActionUi
) {
    @Composable
    operator fun invoke(textButtonScope: ComposeModifierSource) {
        val title = content.title.asString()
        val style = AppTheme.typography.labels.button.textStyle
        val color = AppTheme.colors.action.foreground
        StyleEntry.DEFAULT
        StyledText(title, style, color = color)
    }
}
