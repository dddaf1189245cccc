/*
 * Composable that resolves the ticket colors and hands all layout to TicketTextContent. Each color
 * in style is kept unless it equals unspecified, in which case the matching theme ticket surface
 * color is used. Accent has no theme fallback and stays unspecified. Typography comes from the
 * theme's ticket label style, and every other parameter passes through unchanged.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TicketText(
    modifier: Modifier = Modifier,
    sectionSize: SectionSize = SectionSize.MEDIUM,
    sectionState: SectionState = SectionState.DEFAULT,
    start: TicketIcon? = null,
    text: String? = null,
    detail: String,
    title: String? = null,
    end: Float? = null,
    style: TicketColorSet = TicketColorSet(),
    onClick: () -> Unit
) {
    // The theme colors are cast to ThemeColors; a theme whose colors are of another type throws
    // here.
    val container = (AppTheme.colors as ThemeColors).ticket.surface.container
    val content = (AppTheme.colors as ThemeColors).ticket.surface.content
    val secondary = (AppTheme.colors as ThemeColors).ticket.surface.secondary
    val outline = (AppTheme.colors as ThemeColors).ticket.surface.outline
    // Example: a style with only content set to a custom color gives that content plus the theme's
    // container, secondary and outline, and an unspecified accent.
    val unspecified = ColorValues.UNSPECIFIED
    // Unspecified colors of the given set fall back to the theme's ticket colors
    val colors = TicketColorSet(
        if (!ColorValues.same(style.container, unspecified)) style.container else container,
        if (!ColorValues.same(style.content, unspecified)) style.content else content,
        if (!ColorValues.same(style.secondary, unspecified)) style.secondary else secondary,
        if (!ColorValues.same(style.outline, unspecified)) style.outline else outline,
        if (!ColorValues.same(style.accent, unspecified)) style.accent else unspecified
    )
    TicketTextContent(
        modifier = modifier,
        colors = colors,
        textStyle = AppTheme.typography.ticket.label.style,
        sectionSize = sectionSize,
        sectionState = sectionState,
        start = start,
        text = text,
        detail = detail,
        title = title,
        end = end,
        onClick = onClick
    )
}
