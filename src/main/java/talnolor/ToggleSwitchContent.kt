/*
 * Holds toggle switch settings and draws a ToggleSwitch with them when invoked inside a
 * composable.
 */
package talnolor

import androidx.compose.runtime.Composable

class ToggleSwitchContent(
    private val enabled: Boolean,
    private val onAction: () -> Unit,
    private val checked: Boolean,
    private val color: Long,
    private val contentColor: Long,
    private val shape: ComposableFunction
) {
    @Composable
    operator fun invoke() {
        // Here color becomes the track color, contentColor the track outline color, and shape the
        // thumb content.
        ToggleSwitch(
            enabled = enabled,
            onAction = onAction,
            checked = checked,
            thumbContent = shape,
            trackColor = color,
            trackOutlineColor = contentColor
        )
    }
}
