/*
 * Draws a full-width row with a label that takes the remaining width and a switch; the whole row
 * acts as one toggle for click handling and accessibility.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

@Composable
fun WeightedText(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    onClick: (Boolean) -> Unit,
    clickable: Boolean = true
) {
    // A row tap passes the inverted state, e.g. enabled = true sends false. When clickable is
    // false the row click and the switch are both disabled. Merged semantics report the row's on
    // or off state.
    Row(
        modifier
            .fillMaxWidth()
            .clickable(enabled = clickable, role = Role.Switch) { if (clickable) onClick(!enabled) }
            .semantics(mergeDescendants = true) { toggleableState = ToggleableState(enabled) },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ThemedText(
            text,
            AppTheme.typography.text.body.medium.style,
            Modifier.weight(1f),
            AppTheme.colors.text.primary
        )
        // The switch calls onClick with its new checked value, so row and switch taps send the
        // same value.
        ThemedSwitch(checked = enabled, onCheckedChange = onClick, enabled = clickable)
    }
}
