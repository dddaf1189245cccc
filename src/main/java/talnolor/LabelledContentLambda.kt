/*
 * Draws a padded column whose children always appear in the same order: leading content, then
 * trailing content, then the label box. Either optional slot is skipped entirely when it is null,
 * while the label is always drawn.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Stacks the optional leading and trailing content above an end-aligned label, each with its own color and text style.
class LabelledContentLambda(
    private val leadingContent: ComposableFunction?,
    private val trailingContent: ComposableFunction?,
    private val leadingColor: Long,
    private val trailingColor: Long,
    private val labelColor: Long,
    private val labelContent: ComposableFunction
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(LabelledContentDefaults.ContentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When leading content is null nothing is emitted here, so the trailing content moves
            // up to the top.
            leadingContent?.let {
                ProvideLocals(leadingColor, ThemeTokens.headlineStyle) { it() }
            }
            trailingContent?.let {
                ProvideLocals(trailingColor, ThemeTokens.bodyStyle) { it() }
            }
            // Aligning this Box to End inside a Start-aligned column moves only the label to the
            // right edge, while its content still starts at the top left.
            Box(
                modifier = Modifier.align(Alignment.End),
                contentAlignment = Alignment.TopStart
            ) {
                ProvideLocals(labelColor, TypographyToken.LabelLarge) { labelContent() }
            }
        }
    }
}
