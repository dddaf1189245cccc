package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.model.Message2

/**
 * Hands the list straight to content without filtering or copying.
 */
@Composable
fun MessageListContent(
    content: @Composable (ArrayList<Message2>) -> Unit,
    messages: ArrayList<Message2>,
) {
    content(messages)
}
