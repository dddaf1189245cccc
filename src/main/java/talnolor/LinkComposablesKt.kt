/*
 * Draws a clickable text link with an optional leading icon, choosing colours, text style and icon
 * size from the theme by the link's size and colour intent. LinkWithConfig unpacks a LinkConfig
 * into a Link call.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun Link(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter?,
    size: LinkSize = LinkSize.MEDIUM,
    color: LinkColor? = LinkColor.DEFAULT,
    onClick: () -> Unit
) {
    // Only the DISABLED intent switches to the disabled palette and turns off clicking; a null
    // colour counts as enabled and uses the brand colours.
    val disabled = remember(color) { color == LinkColor.DISABLED }
    val iconColor = if (disabled) {
        HafTheme.colors.disabled.content.primary
    } else {
        HafTheme.brandColors.primary.icon
    }
    val textColor = if (disabled) {
        HafTheme.colors.disabled.content.primary
    } else {
        HafTheme.brandColors.text.link
    }
    // Only the sizes with ordinal 1 and 2 have a link style
    val (textStyle, iconSize) = when (size.ordinal) {
        1 -> HafTheme.typography.text.link.large.style to 24.dp
        2 -> HafTheme.typography.text.link.small.style to 16.dp
        else -> error("$size is not a supported size for link")
    }
    Box(modifier = modifier.clickable(enabled = !disabled, onClick = onClick)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without a painter only the text is laid out, and no 4dp gap is reserved, since
            // spacedBy only applies between children.
            if (painter != null) {
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = iconColor
                )
            }
            Text(text = text, style = textStyle, color = textColor)
        }
    }
}

@Composable
fun LinkWithConfig(config: LinkConfig) {
    Link(
        text = config.text,
        painter = config.painter,
        onClick = config.onClick,
        size = config.size,
        color = config.intent
    )
}
