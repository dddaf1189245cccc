package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.utils.MessageBoxGroup

class MessageBoxSection(val messages: List<*>?, val titleSlot: Function1<*, *>, val actionSlot: Function1<*, *>) {
    @Composable
    fun Content(scope: SectionScope) {
        // Nothing is drawn when the list is null or empty, so no empty message group appears.
        var list = messages
        if (list != null) {
            if (list.isNotEmpty()) {
                MessageBoxGroup(scope, list, titleSlot, actionSlot)
            }
        }
    }
}
