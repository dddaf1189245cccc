/*
 * Lays out one upcoming stop in a row: the stop icon, then the stop name filling the remaining
 * width, then an end-stop indicator for END stops or an expand button for any other type.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable()
public fun StopItemRow(stop: UpcomingStopUi,
                       accentColor: Color,
                       showDeparturePassed: Boolean,
                       onExpandClick: () -> Unit) {

    return Row(horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
               verticalAlignment = Alignment.CenterVertically) {
        StopIcon(accentColor, stop.iconVariant, stop.type, null)
        // The text style follows the icon variant's ordinal: 0 uses the regular small body style,
        // 1 uses the variant style, and any other ordinal throws.
        StyledText(stop.name, when (stop.iconVariant.ordinal) {
                0 -> LocalTheme.current.typography.styles.body.small.regular
                1 -> LocalTheme.current.typography.styles.body.small.variant
                else -> throw NoWhenBranchMatchedException()
            }, Modifier.weight(1F), LocalTheme.current.colors.content.primary)
        if ((stop.type) == (StopType.END)) {
            EndStopIndicator()
        } else {
            ExpandButton(showDeparturePassed, onExpandClick, null)
        }

    }
}
