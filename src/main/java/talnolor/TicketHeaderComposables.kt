/*
 * Draws a ticket header as a 50 dp row with square start and end slots and two stacked middle
 * slots. TicketHeaderContent places the header's four elements into FourSlotRow. ServiceIcon
 * renders each element by its type.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ServiceIcon(item: SizedLayoutData?, modifier: Modifier) {
    // A null element or a SpacerUi draws an empty box with the slot's modifier, so the slot still
    // takes its space.
    when (item) {
        is AccessibilityLayout -> {
            AccessibilityLayoutContent(item, modifier)
        }

        is HelpDescriptor -> {
            HelpDescriptorContent(item, modifier)
        }

        is ColorUi -> {
            ComposeBox(modifier.background(item.color))
        }

        is GraphicCounter -> {
            GraphicCounterContent(item, modifier)
        }

        is ElementUi -> {
            ElementContent(item, modifier)
        }

        is AccelerometerImageUi -> {
            AccelerometerImage(item.image, modifier)
        }

        is SecurityDotsStyle -> {
            SecurityDots(item, modifier)
        }

        is StaticImageUi -> {
            // Only static images get 2 dp of padding inside their slot.
            StaticImage(item.image, modifier.padding(2.dp))
        }

        is TextUi -> {
            TicketText(item, modifier)
        }

        is SpacerUi, null -> {
            ComposeBox(modifier)
        }
    }
}

@Composable
fun FourSlotRow(
    slot1: @Composable (Modifier) -> Unit,
    slot2: @Composable (Modifier) -> Unit,
    slot3: @Composable (Modifier) -> Unit,
    slot4: @Composable (Modifier) -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier
            .height(50.dp)
            .fillMaxWidth(),
    ) {
        slot1.invoke(Modifier.size(50.dp).fillMaxHeight())

        // The column takes the width left after the two 50 dp squares. Its top slot gets 54% and
        // its bottom slot 46% of the 50 dp height, about 27 and 23 dp.
        Column(Modifier.weight(1f).fillMaxHeight()) {
            slot3.invoke(Modifier.weight(0.54f).fillMaxWidth())

            slot4.invoke(Modifier.weight(0.46f).fillMaxWidth())
        }

        slot2.invoke(Modifier.size(50.dp).fillMaxHeight())
    }
}

@Composable
fun TicketHeaderContent(ticketHeader: TicketModel.TicketHeader, modifier: Modifier) {
    // Argument order matters: the second element is the end square, and the third and fourth fill
    // the middle top and bottom.
    FourSlotRow(
        { ServiceIcon(ticketHeader.startElement, it) },
        { ServiceIcon(ticketHeader.endElement, it) },
        { ServiceIcon(ticketHeader.topElement, it) },
        { ServiceIcon(ticketHeader.bottomElement, it) },
        modifier.ticketBackground(ticketHeader.background as TicketBackgroundStyle),
    )
}
