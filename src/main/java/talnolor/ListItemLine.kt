package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A line under the title of a [ListItemInteract] (such as a product signet): an optional icon
 * with its description, a main label and further labels.
 */
data class ListItemLine(
    val mainLabel: String,
    val additionalLabels: List<String> = emptyList(),
    val icon: Painter? = null,
    val iconContentDescription: String? = null,
)

/**
 * The lines side by side, each as its icon and labels; with [isSingleGroup] only the main labels
 * are shown.
 */
@Composable
fun ListItemLineRow(
    modifier: Modifier = Modifier,
    configs: List<ListItemLine>,
    isSingleGroup: Boolean,
) {
    val colors = resolveListItemColors(ListItemColors())
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (config in configs) {
            val icon = config.icon
            if (icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = config.iconContentDescription,
                    modifier = Modifier.size(16.dp),
                    tint = colors.iconColor,
                )
            }
            val labels = if (isSingleGroup) listOf(config.mainLabel) else listOf(config.mainLabel) + config.additionalLabels
            Text(
                text = labels.joinToString(" "),
                style = AppTheme.typography.bodySmall,
                color = colors.descriptionColor,
            )
        }
    }
}
