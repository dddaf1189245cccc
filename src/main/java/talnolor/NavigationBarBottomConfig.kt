/*
 * Bundles the settings for a bottom navigation bar. The defaults give the default variant, no
 * items, no selection, visible labels and no custom content.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

data class NavigationBarBottomConfig(
    val modifier: Modifier = Modifier,
    val variant: NavigationBarVariant = NavigationBarVariant.DEFAULT,
    val items: List<NxtBottomMenuEntry> = emptyList(),
    val selectedItemTag: String? = null,
    val showLabels: Boolean = true,
    val contentSlot: (@Composable () -> Unit)? = null,
)
