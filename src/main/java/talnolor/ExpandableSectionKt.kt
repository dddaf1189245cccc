/*
 * Composes a collapsible section made of a big-title header item whose drop icon reflects the
 * expanded flag, followed by content that is animated in and out.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable

@Composable
fun ColumnContentScope.ExpandableSection(
    title: String,
    subtitle: String?,
    icon: IconPainter?,
    expanded: Boolean,
    onHeaderClick: () -> Unit,
    content: @Composable ColumnContentScope.() -> Unit
) {
    Column(
        modifier = Color3.sectionModifier.fillMaxWidth()
    ) {
        // Clicking only calls onHeaderClick, so the caller owns the expanded flag and must flip it
        // for the section to open or close.
        InteractiveListItem(
            ListItemInteractConfig(
                variant = ListItemSize.BIG_TITLE,
                icon = icon,
                title = title,
                subtitle = subtitle,
                propertyConfig = ListItemMenuConfig(
                    iconVariant = if (expanded) IconVariant.DROPUP else IconVariant.DROPDOWN
                ),
                onClick = {
                    onHeaderClick()
                }
            ),
            null
        )
    }
    // The content sits after the header Column rather than inside it, so it is laid out in the
    // caller's column scope below the header.
    AnimatedVisibility(visible = expanded) {
        content()
    }
}
