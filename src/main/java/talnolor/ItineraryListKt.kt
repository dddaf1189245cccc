/*
 * Lays out shortcut items as a grid with up to three per row, each cell a clickable column with an
 * optional tinted icon and text styled by the item's variant. Rows are separated by spacer,
 * divider and spacer, and cells in a row by vertical dividers. Each row is sized with
 * IntrinsicSize.Min, so the cells that fill the height and the dividers stretch to the tallest
 * cell.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun ItinerarySpacer() {
    ComposeBox(Modifier.fillMaxWidth().height(12.dp))
}

@Composable
fun ItineraryList(
    itemList: ArrayList<ShortcutItem>,
    modifier: Modifier = Modifier
) {
    val l = 3
    // With 7 items this gives rows of 3, 3 and 1; the lone cell in the last row takes the full
    // width, since its weight is measured only against its siblings in that row.
    val listChunked = itemList.chunked(l)
    Column(modifier) {
        listChunked.mapIndexed { index, row ->
            Row(Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
                // Dividers go only before cells after the first, so a row of n cells gets n−1
                // dividers.
                row.mapIndexed { rowIndex, item ->
                    if (rowIndex > 0) {
                        VerticalDivider()
                    }
                    ItineraryLeg(item, Modifier
                        .weight(1f)
                        .align(Alignment.Top))
                }
            }
            // The last row gets no separator, so 7 items give separators after rows 0 and 1 only.
            if (index < listChunked.size - 1) {
                ItinerarySpacer()
                HorizontalDivider(DividerStyle.PLAIN)
                ItinerarySpacer()
            }
        }
    }
}

@Composable
fun ItineraryLeg(
    item: ShortcutItem, modifier: Modifier
) {
    val spacing = 8
    Column(
        modifier
            .fillMaxHeight()
            .padding(horizontal = spacing.dp, vertical = spacing.dp / 2)
            .clickable { item.onClick?.invoke() }
            .semantics(true) {},
        verticalArrangement = Arrangement.spacedBy(spacing.dp / 2),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An explicit painter wins over the resource id; with neither, only the text is shown.
        val icon = item.iconPainter
            ?: item.iconRes?.let { ImageResolver.painter(it) }
        icon?.let {
            ImageComposable(
                it,
                null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(LocalTheme.current.colors.primary.content)
            )
        }
        val text = item.text.orEmpty()
        // The variant is chosen by ordinal: 0 gives primary content color with small body text, 1
        // gives neutral color with emphasized caption, and any other ordinal throws.
        val color = when (item.variant.ordinal) {
            0 -> LocalTheme.current.colors.primary.content
            1 -> LocalTheme.current.colors.neutral.main
            else -> throw NoWhenBranchMatchedException()
        }
        val style = when (item.variant.ordinal) {
            0 -> LocalTheme.current.typography.base.body.small.plain
            1 -> LocalTheme.current.typography.base.caption.emphasized
            else -> throw NoWhenBranchMatchedException()
        }
        TransformedText(
            text = text, style = style, color = color,
        )
    }
}
