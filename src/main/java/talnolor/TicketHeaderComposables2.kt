/*
 * Draws a full-width ticket header row with a translucent grey background, a leading close button
 * and content chosen by the overlay handle variant. A Title handle shows text derived from the
 * handle and a remembered title source. A WalkingDot handle shows a walking-dot drawable through a
 * drawable painter, with colours from a resource and the current dot tint. Empty shows nothing
 * beyond the close button.
 */
package talnolor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import de.rendavia.mobility.ticket.ui.R

@Composable
fun TicketHeaderContent(
    ticketHeader: OverlayHandle,
    close: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF9C9C9C).copy(alpha = 0.9f), RectangleShape)
            .composed(factory = TicketHeaderModifierFactory())
            .height(dimensionResource(R.dimen.eos_mob_ticket__ticket_header_height)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // leading close icon
        CloseButton(onClick = close)

        when (ticketHeader) {
            is OverlayHandle.Title -> {
                val titleSource = rememberTitleSource(null)
                // remember is keyed on ticketHeader and titleSource, so the derived title is
                // rebuilt when either changes. It also recomputes when the states it reads
                // change.
                val title = remember(ticketHeader, titleSource) { derivedStateOf(TitleTextProvider(ticketHeader, titleSource)) }

                LabelText(
                    text = title.value,
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = HeaderTitleColor,
                    fontSize = 18.sp,
                )
            }

            is OverlayHandle.WalkingDot -> {
                // The drawable is built on each composition of this branch and then given its
                // colours.
                val drawable = WalkingDotDrawable()
                drawable.colors = WalkingDotColors(
                    colorResource(R.color.eos_mob_ticket__ticket_walking_dot_normal).toArgb(),
                    LocalDotTint.current.toArgb(),
                    0L,
                )
                // Asks the drawable to redraw so the newly assigned colours are used.
                drawable.invalidateSelf()
                Image(
                    painter = rememberDrawablePainter(drawable),
                    contentDescription = null,
                    modifier = Modifier
                        .height(13.dp)
                        .padding(horizontal = 12.dp)
                        .testTag("walkingDotTag"),
                    contentScale = WalkingDotContentScale,
                )
            }

            // Empty is matched by equality rather than type, and adds nothing after the close
            // button.
            OverlayHandle.Empty -> {}
        }
    }
}
