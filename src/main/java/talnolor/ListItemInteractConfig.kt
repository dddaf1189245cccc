/*
 * Settings for an interactive list item: only title and propertyConfig are required, and the rest
 * default to a BIG_TITLE variant, an INFO message icon variant, a single group, no signet lines
 * and no click handler.
 */
package talnolor

import androidx.compose.ui.graphics.painter.Painter
import kotlin.Unit

data class ListItemInteractConfig(
    val variant: ListItemSize = ListItemSize.BIG_TITLE,
    val icon: Painter? = null,
    val iconContentDescription: String? = null,
    val title: String,
    val contentDescription: String? = null,
    val subtitle: CharSequence? = null,
    val description: String? = null,
    val messageIcon: Painter? = null,
    val messageIconVariant: MessageIconVariant = MessageIconVariant.INFO,
    val isSingleGroup: Boolean = true,
    val signetConfigs: List<ListItemLine> = emptyList(),
    val propertyConfig: ListItemInteractProperty,
    val onClick: (() -> Unit)? = null
)
