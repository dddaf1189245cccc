/*
 * Draws one upcoming stop as a horizontal row, with children spaced 4 dp apart from the start and
 * centred vertically. It shows a station icon tinted with the given colour, the stop name in the
 * theme's medium body style, and an exit icon only for end stops.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun renderStop(
    stop: UpcomingStopUi,
    color: Long,
    rowModifier: Modifier,
) {
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Read once from the theme and applied to the name text.
        val textStyle = LocalTheme.current.typography.body.text.medium.style

        StationIcon(color = color, variant = stop.iconVariant, type = stop.type, null)

        // weight(1f) gives the name all width left after the icons. A long name is then cut to one
        // ellipsized line instead of pushing the exit icon off the row.
        Text(
            text = stop.name,
            modifier = Modifier.weight(1f),
            color = LocalTheme.current.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = textStyle,
        )

        // Only stops of type END get the trailing exit marker.
        if (stop.type == UpcomingStopType.END) {
            ExitStopIcon()
        }
    }
}
