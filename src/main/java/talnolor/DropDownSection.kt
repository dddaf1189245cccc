package talnolor

import kotlin.Unit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A section row that folds: a big-title list item with [title], [text] and [icon] and a chevron
 * that points up while [expanded] and down while folded. A click on the row calls [onToggle];
 * [content] shows below the row only while [expanded].
 */
@Composable
fun SectionScope.DropDownSection(
    title: String,
    text: String?,
    icon: Painter?,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable SectionScope.() -> Unit,
) {
    val section = this
    Column(modifier = Modifier.fillMaxWidth()) {
        ListItemInteract(
            variant = ListItemSize.BIG_TITLE,
            icon = icon,
            title = title,
            description = text,
            propertyConfig = ListItemInteractPropertyChevron(
                if (expanded) ListItemInteractPropertyChevron.Direction.UP
                else ListItemInteractPropertyChevron.Direction.DOWN
            ),
            onClick = onToggle,
        )
        AnimatedVisibility(visible = expanded) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                section.content()
            }
        }
    }
}
