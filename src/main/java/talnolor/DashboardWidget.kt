/*
 * Draws a rounded, elevated dashboard card whose upper content depends on the state. DISABLED
 * shows showCaption's centered subtitle and optional button, and any other state shows a clickable
 * MapContent with the title. showItems then adds a chip list below, unless the state is EMPTY or
 * there are no chips. An expand button is overlaid in the top-end corner when trailingIcon is
 * given.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.talnolor.android.R

@Composable
fun showCaption(
    subtitle: String?,
    label: String?,
    leadingIcon: (() -> Unit)?,
) {
    // As a traversal group, the column lets accessibility services move through the subtitle and
    // the button together as one unit.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (subtitle != null) {
            AppText(
                text = subtitle,
                style = LocalDesignSystem.current.typography.body.small.regular.style,
                color = LocalDesignSystem.current.palette.text.secondary,
                textAlign = TextAlign.Center,
            )
        }
        // The button is only shown when it has both a text and an action
        if (label != null && leadingIcon != null) {
            AppTextButton(
                importance = ButtonSize.SMALL,
                text = label,
                onClick = leadingIcon,
            )
        }
    }
}

@Composable
fun showItems(
    modifier: Modifier = Modifier,
    state: WidgetState,
    items: List<ChipConfig>,
) {
    // Both conditions must hold. An EMPTY state hides the chips even when the list has entries,
    // and an empty list draws nothing in any state.
    if (state != WidgetState.EMPTY && items.isNotEmpty()) {
        ChipList(modifier, items, "", false, false, false, false, DesignTokens.content.medium)
    }
}

@Composable
fun DashboardWidget(
    modifier: Modifier = Modifier,
    state: WidgetState,
    title: String = "homescreen",
    trailingIcon: (() -> Unit)? = null,
    items: List<ChipConfig>,
    subtitle: String? = null,
    label: String? = null,
    leadingIcon: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // Background, elevation and clipping all use this one shape, so they share the same corners.
    val shape = RoundedCornerShape(NxtTheme.shapes.container.cornerSize)
    // Clipping comes last in the chain, after background and elevation, so the card content is cut
    // to the rounded corners.
    Box(
        modifier = modifier
            .background(color = NxtTheme.colors.background.base, shape = shape)
            .semantics { isTraversalGroup = true }
            .elevated(DesignTokens.container.medium, NxtTheme.colors, shape, false, false)
            .clip(shape),
    ) {
        // The card keeps a height of at least 200 dp even when the caption and chips are short.
        Column(
            modifier = Modifier.heightIn(min = 200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if(state == WidgetState.DISABLED) {
                showCaption(subtitle = subtitle, label = label, leadingIcon = leadingIcon)
            } else {
                // weight(1f) gives the map content the height that the chips leave free.
                MapContent(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clickable { onClick?.invoke() }
                        .semantics { isTraversalGroup = true },
                    text = title,
                    singleLine = false,
                )
            }
            // Chips follow in both branches, and no modifier is passed here, so showItems uses the
            // default Modifier.
            showItems(state = state, items = items)
        }

        // The button is declared after the column, so it draws above the content.
        if(trailingIcon != null) {
            AppIconButton(
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp)
                    .align(Alignment.TopEnd),
                importance = ButtonSize.SMALL,
                icon = painterResource(R.drawable.nxt_maximize),
                contentDescription = stringResource(R.string.nxt_a11y_live_navigation_dashboard_widget_map_button_expand),
                colors = ButtonColorScheme(
                    containerColor = NxtTheme.colors.iconButton.container,
                    contentColor = NxtTheme.colors.iconButton.content,
                    disabledContainerColor = NxtTheme.colors.iconButton.disabledContainer
                ),
                onClick = trailingIcon,
            )
        }
    }
}
