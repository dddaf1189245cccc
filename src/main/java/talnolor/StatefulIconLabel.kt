/*
 * Renders an extra-small status indicator from an optional label and icon resource, and dims it
 * when the item is disabled.
 */
package talnolor

import androidx.compose.material3.ListItemColors

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

class StatefulIconLabel(
    private val label: String? = null,
    private val iconResId: Int = 0,
) : StatefulIconBase() {

    @Composable
    override fun render(
        state: ItemState,
        colors: ListItemColors,
        fullWidth: Boolean
    ) {
        // An iconResId of 0 means there is no icon, so resolution is skipped and null is passed
        // on.
        val icon = if (iconResId != 0) {
            IconResolver.resolve(iconResId)
        } else {
            null
        }

        // Only the DISABLED state changes the look, drawing at 40% opacity; every other state uses
        // the plain Modifier.
        val modifier = if (state == ItemState.DISABLED) {
            Modifier.alpha(0.4f)
        } else {
            Modifier
        }

        StatusIndicator(
            modifier = modifier,
            icon = icon,
            text = label,
            size = StatusSize.XS
        )
    }
}
