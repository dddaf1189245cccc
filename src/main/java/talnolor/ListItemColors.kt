package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/**
 * The colours of a [ListItemInteract]: an unspecified colour takes the theme's colour for that
 * part ([resolveListItemColors]).
 */
data class ListItemColors(
    val titleColor: Color = Color.Unspecified,
    val descriptionColor: Color = Color.Unspecified,
    val iconColor: Color = Color.Unspecified,
    val secondaryColor: Color = Color.Unspecified,
)

/** [colors] with each unspecified colour replaced by the theme's: primary content for title and icon, secondary for the rest. */
@Composable
fun resolveListItemColors(colors: ListItemColors): ListItemColors {
    val themeColors = AppTheme.colors.content
    return ListItemColors(
        titleColor = colors.titleColor.takeOrElse { themeColors.primary },
        descriptionColor = colors.descriptionColor.takeOrElse { themeColors.secondary },
        iconColor = colors.iconColor.takeOrElse { themeColors.primary },
        secondaryColor = colors.secondaryColor.takeOrElse { themeColors.secondary },
    )
}
