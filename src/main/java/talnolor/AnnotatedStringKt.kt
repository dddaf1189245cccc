/*
 * Extension functions that turn a String into an AnnotatedString: parsed from HTML with link
 * colors taken from SemanticColors, wrapped as-is, or given an optional color and strikethrough
 * over the whole text.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun String.fromHtml(): AnnotatedString {
    // The hovered state reuses the pressed link color.
    val linkStyles = TextLinkStyles(
        style = SpanStyle(color = SemanticColors.link.normal),
        focusedStyle = SpanStyle(color = SemanticColors.link.focused),
        pressedStyle = SpanStyle(color = SemanticColors.link.pressed),
        hoveredStyle = SpanStyle(color = SemanticColors.link.pressed),
    )
    return AnnotatedString.fromHtml(
        htmlString = this,
        linkStyles = linkStyles,
    )
}

fun String.plain(): AnnotatedString {
    return AnnotatedString(this)
}

fun String.toAnnotated(
    color: Color? = null,
    strikethrough: Boolean = false,
): AnnotatedString = buildAnnotatedString {
    append(this@toAnnotated)

    if (strikethrough) {
        // Here length is the builder's, which equals the receiver's length because it is the only
        // text appended; with both options set, both styles cover the same range.
        addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), 0, length)
    }
    if (color != null) {
        addStyle(SpanStyle(color = color), 0, length)
    }
}
