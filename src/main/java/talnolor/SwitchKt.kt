/*
 * A toggle drawn as a Material 3 radio button and coloured from LocalAppColors. It keeps no state
 * of its own.
 */
package talnolor

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun Switch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The selected, unselected and disabled colours all come from the current app colour local, so
    // they follow whatever theme is provided above.
    val switchColors = RadioButtonDefaults.colors(
        selectedColor = LocalAppColors.current.interactive.accent.strong,
        unselectedColor = LocalAppColors.current.interactive.outline.muted,
        disabledSelectedColor = LocalAppColors.current.disabled.strong,
        disabledUnselectedColor = LocalAppColors.current.disabled.muted,
    )
    RadioButton(
        selected = checked,
        onClick = { onCheckedChange(!checked) },
        modifier = modifier,
        enabled = enabled,
        colors = switchColors,
    )
}
