/*
 * Shows the messages as a message box group in the section scope, rendering nothing for a null or
 * empty list.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.model.ExternalContent
import de.talnolor.utils.MessageBoxGroup
import kotlin.Unit

class MessageBoxSection(val messages: List<*>?, val titleSlot: Function1<*, *>, val actionSlot: Function1<*, *>) {
    @Composable
    fun Content(scope: SectionScope) {
        var list = messages
        if (list != null) {
            if (list.isNotEmpty()) {
                // These casts are unchecked under erasure, so mismatched element or slot types
                // fail only when later used.
                @Suppress("UNCHECKED_CAST")
                scope.MessageBoxGroup(list as List<AbstractDelegate>, titleSlot as (AbstractDelegate) -> Unit, actionSlot as (ExternalContent) -> Unit)
            }
        }
    }
}
