package talnolor

import kotlin.Unit
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

/**
 * Lays out one row horizontally. Each element gets a share of the width set by its weight and
 * fills the row's height.
 */
@Composable
internal fun TicketRow(row: TicketRowModel, modifier: Modifier = Modifier) {
    Row(
        modifier = applyBackground(modifier, row.background)
            .padding(row.padding)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (element in row.elements) {
            val weight = element.weight
            // This when is used as a value and has no else branch, so it compiles only while it
            // names every element type.
            val drawElement: @Composable (Modifier) -> Unit = when (element) {
                is TicketTextElement -> { innerModifier -> TicketText(element, innerModifier) }
                is TicketIconElement -> { innerModifier -> TicketIcon(element, innerModifier) }
                is TicketTimeElement -> { innerModifier -> TicketTime(element, innerModifier) }
                is TicketImageElement -> { innerModifier -> TicketImage(element, innerModifier) }
                is TicketPlaceholderElement -> { innerModifier -> TicketPlaceholder(innerModifier) }
                is TicketSpacerElement -> { innerModifier -> TicketSpacer(element.space, innerModifier) }
                is TicketButtonElement -> { innerModifier -> TicketButton(element, innerModifier) }
                is TicketTagElement -> { innerModifier -> TicketTag(element, innerModifier) }
                is TicketBadgeElement -> { innerModifier -> TicketBadge(element.color, innerModifier) }
                is TicketBackgroundElement -> { innerModifier -> Box(innerModifier.background(element.color, RectangleShape)) }
            }
            // The element's padding is applied last, so it shrinks the content inside its weighted
            // slot instead of widening the slot.
            drawElement(Modifier
                .weight(weight)
                .fillMaxHeight()
                .padding(element.padding)
            )
        }
    }
}

/**
 * Stacks the header's rows top to bottom, left-aligned, with the header background behind all of
 * them.
 */
@Composable
internal fun TicketHeader(ticketHeader: TicketHeaderModel, modifier: Modifier) {
    Column(
        modifier = applyBackground(modifier, ticketHeader.background),
        horizontalAlignment = Alignment.Start,
    ) {
        for (element in ticketHeader.elements) {
            TicketRow(row = element)
        }
    }
}
