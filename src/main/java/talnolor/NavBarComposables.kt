/*
 * Draws a themed bottom navigation bar with an optional content slot above the items. The system
 * navigation bar insets are applied only as horizontal padding, and the Material bar's own insets
 * are zeroed. Label overflow is tracked across items: once any label overflows, every item stops
 * forcing its label visible. Each item also watches its own press interactions so it can fire a
 * long click after the platform timeout.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar as M3NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.Unit
import de.talnolor.android.nxtcomponents.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

var sNavBarVisible: Boolean = false

@Composable
fun NavigationBar(
 modifier: Modifier = Modifier,
 variant: NavigationBarVariant = NavigationBarVariant.DEFAULT,
 items: List<NxtBottomMenuEntry> = emptyList(),
 selectedItemTag: String? = null,
 showLabels: Boolean = true,
 contentSlot: (@Composable () -> Unit)? = null,
) {
 val layoutDirection = LocalLayoutDirection.current
 // Only the start and end insets are used; the bottom inset is not applied here.
 val insetsPadding = WindowInsets.navigationBars.asPaddingValues()
 val startPadding = insetsPadding.calculateStartPadding(layoutDirection)
 val endPadding = insetsPadding.calculateEndPadding(layoutDirection)
 // indices of the items whose label does not fit
 val overflowingItems = remember { mutableStateOf(emptySet<Int>()) }
 // The label is shown on every item only while no label has overflowed.
 val alwaysShowLabel = remember { derivedStateOf { overflowingItems.value.isEmpty() } }

 Column(
 modifier = modifier
 .focusable()
 .nxtShadow(NxtElevation.Default.navigationBar.shadow, LocalNxtColors.current)
 .background(LocalNxtColors.current.navigationBar.background),
 verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
 ) {
 if (contentSlot != null) {
 Box(
 modifier = Modifier.padding(start = startPadding, end = endPadding),
 ) {
 contentSlot()
 }
 }
 // The item row is drawn only for the DEFAULT variant with at least one item; otherwise only the
 // content slot appears.
 if (variant == NavigationBarVariant.DEFAULT && items.isNotEmpty()) {
 val itemColors = NavigationBarItemDefaults.colors(
 selectedIconColor = LocalNxtColors.current.navigationBar.selected,
 selectedTextColor = LocalNxtColors.current.navigationBar.selected,
 unselectedIconColor = LocalNxtColors.current.navigationBar.unselected,
 unselectedTextColor = LocalNxtColors.current.navigationBar.unselected,
 indicatorColor = LocalNxtColors.current.navigationBar.selected.copy(alpha = 0.15f),
 )
 // windowInsets is zero because the inset padding is already applied through the modifier.
 M3NavigationBar(
 modifier = Modifier
 .borderSides(
 width = 0.5.dp,
 color = LocalNxtColors.current.navigationBar.border,
 top = true,
 bottom = false,
 start = false,
 end = false,
 )
 .padding(start = startPadding, end = endPadding)
 .padding(horizontal = 8.dp),
 containerColor = LocalNxtColors.current.navigationBar.background,
 tonalElevation = 0.dp,
 windowInsets = WindowInsets(0, 0, 0, 0),
 ) {
 items.forEachIndexed { index, item ->
 if (index < 5) {
 val isSelected = selectedItemTag == item.nxtTag

 // Selected items prefer iconRes, unselected ones prefer iconResInactive. For example, with
 // iconRes set and iconResInactive equal to 0, both states use iconRes. Zero counts as no
 // resource, and null draws no icon.
 val icon: Painter? = when {
 isSelected && item.iconRes != 0 -> painterResource(item.iconRes)
 item.iconResInactive != 0 -> painterResource(item.iconResInactive)
 item.iconRes != 0 -> painterResource(item.iconRes)
 else -> null
 }

 val context = LocalContext.current
 val interactionSource = remember { MutableInteractionSource() }
 val viewConfiguration = LocalViewConfiguration.current
 // collectLatest cancels the pending delay when the next interaction arrives, such as the release,
 // so onLongClick fires only if the press lasts the full long-press timeout.
 LaunchedEffect(interactionSource) {
 interactionSource.interactions.collectLatest { interaction ->
 if (interaction is PressInteraction.Press) {
 delay(viewConfiguration.longPressTimeoutMillis)
 item.onLongClick(context)
 }
 }
 }

 NavigationBarItem(
 selected = isSelected,
 alwaysShowLabel = alwaysShowLabel.value,
 label = if (showLabels) {
 {
 Text(
 text = item.label,
 maxLines = 1,
 onTextLayout = { layoutResult ->
 if (layoutResult.hasVisualOverflow) {
 // The overflowing item's index is added to the set. The set only grows here, so one overflow
 // turns off alwaysShowLabel for every item. indexOf returns the first equal item, so duplicates
 // share one index.
 overflowingItems.value = overflowingItems.value + items.indexOf(item)
 }
 },
 )
 }
 } else null,
 onClick = { item.onClick(context) },
 icon = {
 icon?.let { painter ->
 Icon(
 painter = painter,
 contentDescription = item.label,
 )
 }
 },
 colors = itemColors,
 interactionSource = interactionSource,
 )
 }
 }
 }
 }
 }
}

@Composable
fun NavigationBarWithConfig(config: NavigationBarBottomConfig) {
 // Passes each field of the config through unchanged.
 NavigationBar(
 modifier = config.modifier,
 variant = config.variant,
 items = config.items,
 selectedItemTag = config.selectedItemTag,
 showLabels = config.showLabels,
 contentSlot = config.contentSlot,
 )
}
