/*
 * Draws a title with an optional subtitle in a full-width column, picking text styles and colors
 * from the title size, and resolves a color set against the theme's text colors. MessageCard gets
 * its default colors from defaultColors, which keeps explicitly set colors and fills in only the
 * two text colors from the theme.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
internal fun MessageCard(
    modifier: Modifier,
    size: TitleSize,
    title: CharSequence,
    sequence: CharSequence?,
    s: String? = null,
    colors: ColorSet = defaultColors(),
) {
    // A non-null s becomes the column's content description without merging child semantics; with
    // null, the extra modifier is a no-op.
    val semanticsModifier = if (s != null) {
        Modifier.semantics(mergeDescendants = false) { contentDescription = s }
    } else {
        Modifier
    }
    Column(modifier = modifier.fillMaxWidth().then(semanticsModifier)) {
        val titleText = toAnnotatedString(title, LocalTextContext.current)
        // Ordinals 0 and 2 share the large style, ordinal 1 uses the small one.
        val titleStyle = when (size.ordinal) {
            0 -> LocalTheme.current.typography.regular.title.large.style
            1 -> LocalTheme.current.typography.regular.title.small.style
            2 -> LocalTheme.current.typography.regular.title.large.style
            else -> throw NoWhenBranchMatchedException()
        }
        val titleColor = when (size.ordinal) {
            0 -> colors.primaryText
            1 -> colors.secondaryText
            2 -> colors.primaryText
            else -> throw NoWhenBranchMatchedException()
        }
        StyledText(titleText, titleStyle, color = titleColor)

        // SMALL never shows a subtitle, even when one is passed; BIG_SUBTITLE gets the large style
        // and primary color, and other sizes get the small style and secondary color.
        val subtitle = if (size != TitleSize.SMALL) sequence else null
        if (subtitle != null) {
            val subtitleText = toAnnotatedString(subtitle, LocalTextContext.current)
            val subtitleStyle = if (size == TitleSize.BIG_SUBTITLE) {
                LocalTheme.current.typography.regular.title.large.style
            } else {
                LocalTheme.current.typography.regular.title.small.style
            }
            StyledText(
                subtitleText,
                subtitleStyle,
                color = if (size == TitleSize.BIG_SUBTITLE) colors.primaryText else colors.secondaryText,
            )
        }
    }
}

@Composable
internal fun defaultColors(colors: ColorSet = ColorSet()): ColorSet {
    val secondary = LocalTheme.current.colors.text.secondary
    val primary = LocalTheme.current.colors.text.primary

    // Unspecified colors fall back to the theme's text colors.
    val colors1 = ColorSet(
        if (colors.background != Color.Unspecified) colors.background else Color.Unspecified,
        if (colors.border == Color.Unspecified) Color.Unspecified else colors.border,
        if (colors.primaryText == Color.Unspecified) primary else colors.primaryText,
        if (colors.secondaryText != Color.Unspecified) colors.secondaryText else secondary,
        if (colors.icon != Color.Unspecified) colors.icon else Color.Unspecified,
    )

    return colors1
}


/**
 * Pairs a key with a resource-backed title and subtitle.
 */
open class TitleSubtitle(
    val key: Int,
    val title: talnolor.ResolvableText.FromResourceId,
    val subtitle: talnolor.ResolvableText.FromResourceId
)
