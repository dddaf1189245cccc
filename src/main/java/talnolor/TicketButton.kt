package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The colours of a [TicketButton]: its surface and its text and icon. */
class TicketButtonColors(val containerColor: Color, val contentColor: Color)

/**
 * An action on a coloured surface (e.g. "play the video", "open the website"): its [text], if any,
 * then its [iconEnd], centred; [contentDescription] names the action where it shows only an icon.
 */
@Composable
fun TicketButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    iconEnd: Painter? = null,
    contentDescription: String? = null,
    colors: TicketButtonColors,
) {
    Surface(onClick = onClick, modifier = modifier, color = colors.containerColor, contentColor = colors.contentColor) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (text != null) Text(text = text)
            if (iconEnd != null) Icon(painter = iconEnd, contentDescription = contentDescription, modifier = Modifier.size(24.dp))
        }
    }
}
