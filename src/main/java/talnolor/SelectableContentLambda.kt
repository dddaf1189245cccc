/*
 * Wraps composable content in a full-width, centred column that can be selected as a tab.
 * Selection state, indication, the enabled flag and the click handler all come from the
 * constructor.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.Indication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

private class SelectableContentLambda(
    private val selected: Boolean,
    private val selectionState: Indication?,
    private val singleSelect: Boolean,
    private val onClick: () -> Unit,
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        val role = Role.Tab
        // Clicks are handled only while singleSelect is true. The Tab role is what accessibility
        // services report for this item.
        val modifier = Modifier.selectable(
            selected = selected,
            interactionSource = null,
            indication = selectionState,
            enabled = singleSelect,
            role = role,
            onClick = onClick
        )
            .fillMaxWidth()

        // The content runs inside ColumnScope and is centred both vertically and horizontally.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}
