/*
 * Draws a full-width box with a background and optional thin outline borders, showing either
 * centered emptyText when configs is empty or the entries through ConfigEntries. Each of isActive,
 * showDropChord, showScrollBar and showEdgeFade only decides whether the top, bottom, start or end
 * border is drawn, in that order.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * onRowClick goes to ConfigEntries unchanged as onEntryClick, null included.
 */
@Composable
fun ConfigList(
    modifier: Modifier = Modifier,
    configs: List<ConnectionListEntry>,
    emptyText: String,
    isActive: Boolean = true,
    showScrollBar: Boolean = true,
    showDropChord: Boolean = true,
    showEdgeFade: Boolean = true,
    fadeDirection: ExpandDirection = ExpandDirection.Up,
    onRowClick: (() -> Unit)? = null,
) {
    val outerPadding = 16.dp
    // Also used as the gap between entries, so a non-empty list gets this vertical inset and no
    // horizontal inset.
    val rowSpacing = 8.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .expandStyle(fadeDirection, semanticColors)
            .sideBorders(
                width = 0.5.dp,
                color = semanticColors.surface.outline,
                top = isActive,
                bottom = showDropChord,
                start = showScrollBar,
                end = showEdgeFade,
            )
            .background(semanticColors.surface.background, RectangleShape)
            .padding(
                horizontal = if (configs.isEmpty()) outerPadding else 0.dp,
                vertical = if (configs.isEmpty()) outerPadding else rowSpacing,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // TextAlign.Center centers wrapped lines; contentAlignment only centers the text block.
        if (configs.isEmpty()) {
            Text(
                text = emptyText,
                style = AppText.Body,
                color = textColors.secondary,
                textAlign = TextAlign.Center,
            )
        } else {
            ConfigEntries(
                configs = configs,
                itemSpacing = rowSpacing,
                onEntryClick = onRowClick,
            )
        }
    }
}
