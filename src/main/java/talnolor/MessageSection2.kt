/*
 * Renders a section that shows the message box group only when CollectionHelpers.hasItems reports
 * items, then always a divider and a full-width last-updated row.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.talnolor.model.ExternalContent
import de.talnolor.utils.MessageBoxGroup

@Composable
fun SectionScope.MessageSection(
    items: List<AbstractDelegate>,
    onItemClick: (AbstractDelegate) -> Unit,
    onMessageClick: (ExternalContent) -> Unit,
    badge: Int?,
    expanded: Boolean,
    onDismiss: () -> Unit
) {
    if (CollectionHelpers.hasItems(items)) {
        MessageBoxGroup(items, onItemClick, onMessageClick)
    }

    SectionDivider()
    Column(modifier = Modifier.fillMaxWidth()) {
        // badge, expanded and onDismiss are passed on as the minutes, the pull-refresh state and
        // the refresh action.
        LastUpdatedListItem(
            lastUpdatedMinutes = badge,
            pullRefreshState = expanded,
            onRefresh = onDismiss
        )
    }
}
