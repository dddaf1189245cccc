/*
 * Draws a row with an optional 32 dp icon, a headline with an optional severity-styled trailing
 * icon, an optional subline and a trailing ToggleSwitch. openByDefault is shown as the checked
 * value, and isOpen only enables or disables the row and the switch. The card keeps no state of
 * its own: the row click and the switch both report through onOpenChange, so the caller must feed
 * the new value back in.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

@Composable
fun HeadlineCard(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconDescription: String? = null,
    headline: String,
    subline: String?,
    trailingIcon: Painter? = null,
    severity: MessageIconVariant? = MessageIconVariant.INFO,
    openByDefault: Boolean,
    isOpen: Boolean,
    onOpenChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .clickable(enabled = isOpen, role = Role.Switch) {
                // Reports the flipped value, e.g. false while the switch shows on.
                if (isOpen) onOpenChange(!openByDefault)
            }
            .semantics(mergeDescendants = true) {
                // Merged semantics let accessibility read the whole row as one switch whose on/off
                // state follows openByDefault.
                toggleableState = ToggleableState(openByDefault)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
    ) {
        icon?.let { icon ->
            IconButtonCompose(
                painter = icon,
                contentDescription = iconDescription,
                modifier = Modifier.size(32.dp),
                tint = AppTheme.colorPalette.icon.primary.color
            )
        }

        // weight(1f) gives the text all the width left over after the icon and the switch.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
            ) {
                Text(
                    headline,
                    AppTheme.colors.text.primary.color,
                    style = AppTheme.typography.styles.title
                )
                // severity only matters when a trailing icon is given.
                trailingIcon?.let { icon ->
                    Icon(icon, severity = severity)
                }
            }
            subline?.let {
                Text(
                    it,
                    AppTheme.colors.text.secondary.muted.color,
                    style = AppTheme.typography.styles.body
                )
            }
        }

        ToggleSwitch(openByDefault, onOpenChange, enabled = isOpen)
    }
}
