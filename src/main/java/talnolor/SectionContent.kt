/*
 * Holds one section's flags, style, message lists and header data. Its invoke extension, run in a
 * SectionLvl3Scope, draws up to three parts in a fixed order: top messages, a header column, then
 * bottom messages. Each part is gated by its own Boolean, so a list or header field is ignored
 * whenever its flag is false.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable

class SectionContent(
    val showTopItems: Boolean,
    val style: SectionStyle,
    val topItems: List<MessageEntry>,
    val showHeader: Boolean,
    val showBottomItems: Boolean,
    val bottomItems: List<MessageEntry>,
    val headerText: String?,
    val subtitle: String?,
    val headerIcon: IconSpec?,
)

@Composable
operator fun SectionContent.invoke(scope: SectionLvl3Scope) {
    // Render top messages if enabled
    if (showTopItems) {
        style.renderMessageBoxGroup(scope, topItems)
    }

    // Render header if enabled
    if (showHeader) {
        Column(
            modifier = combineModifiers(SectionDefaults.header, g.a_4)
        ) {
            // The icon is resolved only from headerIcon's icon, and a null result gives HeaderItem
            // no icon slot at all.
            val attributeIcon = rememberAttributeIcon(headerIcon?.icon)
            // The header still shows when headerText is null, using an empty title, because only
            // showHeader decides whether it appears.
            HeaderItem(
                title = headerText ?: "",
                subtitle = subtitle,
                icon = if (attributeIcon != null) {
                    { HeaderIcon(attributeIcon) }
                } else {
                    null
                }
            )
        }
    }

    // Render bottom messages if enabled
    if (showBottomItems) {
        style.renderMessageBoxGroup(scope, bottomItems)
    }
}
