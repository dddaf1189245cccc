package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Section content showing a divider followed by a [LastUpdatedListItem] in a full-width column.
 */
@Composable
fun SectionScope.SectionContentLambda11(
    icon: Int?,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The divider is placed first and outside the column, so only the list item is laid out at
    // full width.
    SectionDivider()
    Column(modifier = Modifier.fillMaxWidth()) {
        LastUpdatedListItem(
            icon = icon,
            enabled = enabled,
            onClick = onClick,
        )
    }
}
