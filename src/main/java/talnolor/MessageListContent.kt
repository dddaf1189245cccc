/*
 * Composes the given content lambda once with the supplied message list.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.model.Message

@Composable
fun MessageListContent(
    content: @Composable (ArrayList<Message>) -> Unit,
    messages: ArrayList<Message>,
) {
    content(messages)
}
