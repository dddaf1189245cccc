/*
 * Draws the service icon from a header appearance using the given modifier.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun ModifierContent3(
    headerAppearance: HeaderState.Appearance,
    mod: Modifier,
) {
    ServiceIcon(headerAppearance.icon, mod)
}
