/*
 * Renders a quick-message section: an optional titled header, then a dotted divider and a message
 * box group wired to both action callbacks.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.talnolor.utils.MessageBoxGroup
import de.talnolor.utils.UiText

internal class MessageSection(
    private val title: String?,
    private val messages: List<QuickMessage>,
    private val text: UiText?,
    private val onFirstAction: (QuickMessage) -> Unit,
    private val onSecondAction: (QuickMessage) -> Unit,
) {
    @Composable
    fun SectionScope.invoke() {
        title?.let {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The description appears only when the styled text converts to a non-empty
                // string; a null or empty text gives none.
                ListItemInteract(title = it, description = text?.styledText?.toAnnotationString()?.takeIf { it.isNotEmpty() }, style = ListItemInteractStyle.Default)
            }
        }

        // A header with no messages still renders, and only the divider and group are skipped.
        if (messages.isEmpty()) {
            return
        }

        DividerLine(DividerStyle.DOTTED)
        MessageBoxGroup(messages, onFirstAction, onSecondAction)

    }
}
