/*
 * Draws a badge through BadgeLayout, filling each color the caller left unspecified from the
 * theme's regular badge colors, so a caller can override just one color and keep the rest themed.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Badge whose unspecified [colors] are taken from the theme.
 */
@Composable
fun ColoredBadge(
    modifier: Modifier = Modifier,
    size: SectionSize?,
    state: SectionState? = SectionState.DEFAULT,
    icon: Painter?,
    title: String? = null,
    subtitle: String? = null,
    contentDescription: String? = null,
    maxLines: Float? = null,
    colors: ButtonColors = ButtonColors(),
    onClick: () -> Unit,
) {
    val semanticColors = ThemeAccessors.getSemanticColors()
    val themeBackground = semanticColors.badge.regular.background
    val themeText = semanticColors.badge.regular.text
    val themeIcon = semanticColors.badge.regular.icon
    val themeBorder = semanticColors.badge.regular.border
    // A caller color wins unless it is Color.Unspecified, and the accent has no theme fallback.
    // For example, setting only the text to red gives red text with the theme's background, icon
    // and border.
    val finalColors = ButtonColors(
        if (colors.background != Color.Unspecified) colors.background else themeBackground,
        if (colors.text != Color.Unspecified) colors.text else themeText,
        if (colors.icon != Color.Unspecified) colors.icon else themeIcon,
        if (colors.border != Color.Unspecified) colors.border else themeBorder,
        if (colors.accent != Color.Unspecified) colors.accent else Color.Unspecified,
    )

    // Every argument except onClick is passed by position, so their order must match BadgeLayout's
    // parameter order.
    BadgeLayout(
        modifier,
        finalColors,
        0,
        size,
        state,
        icon,
        title,
        subtitle,
        contentDescription,
        maxLines,
        onClick = onClick,
    )
}
