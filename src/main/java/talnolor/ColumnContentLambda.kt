/*
 * Lays out two optional slots in one full-size row, and below it a divider whenever any slot is
 * present. The row's spacing depends on which slots are set. The top slot is rendered inside
 * TextComposable with the given indicatorState.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ColumnContentLambda(
    private val topSlot: (@Composable () -> Unit)?,
    private val bottomSlot: (@Composable () -> Unit)?,
    private val contentSlot: (@Composable () -> Unit)?,
    private val dividerSpec: DividerSpec,
    private val indicatorState: TextStyleHolder,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val alignment = Alignment.CenterVertically
            val rowModifier = Modifier.fillMaxSize()

            val topContent: (@Composable () -> Unit)? = topSlot
            val bottomContent: (@Composable () -> Unit)? = bottomSlot

            // Internal arrangement for slots
            val internalArrangement = when {
                // Both slots set gives SpaceBetween, pushing them to opposite edges. Only the top
                // slot packs the row at the start. Only the bottom slot, or neither slot, packs it
                // at the end.
                topContent != null && bottomContent != null -> Arrangement.SpaceBetween
                topContent != null -> Arrangement.Start
                else -> Arrangement.End
            }

            Row(
                modifier = rowModifier,
                horizontalArrangement = internalArrangement,
                verticalAlignment = alignment
            ) {
                if (topContent != null) {
                    TextComposable(indicatorState) { topContent() }
                }

                // The bottom slot is drawn after the top one, so with SpaceBetween it lands at the
                // far edge.
                bottomContent?.invoke()
            }

            // contentSlot is never drawn here; it only helps decide, together with the two row
            // slots, whether the divider appears.
            val hasContent = contentSlot != null || topContent != null || bottomContent != null
            if (hasContent) {
                HorizontalDivider(color = dividerSpec.dividerColor)
            }
        }
    }
}
