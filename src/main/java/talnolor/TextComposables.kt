/*
 * Text composables that apply a style entry's case transform, then pass the text, the entry's text
 * style and a TextLayoutMeasurePolicy layout modifier to Material 3 Text. The annotated variant
 * changes case only outside ranges that back inline content, so placeholders keep their original
 * alternate text. The plain variant converts the whole string.
 */
@file:JvmName("TextComposables")

package talnolor

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.TextUnit

/**
 * limits is passed on as the text alignment. inlineContent both renders placeholders and decides
 * which annotation ranges escape the transform.
 */
@Composable
fun AnnotatedText(
    text: AnnotatedString,
    style: StyleEntry,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    limits: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    onTextLayout: (TextLayoutResult) -> kotlin.Unit = {}
) {
    val textToUse: AnnotatedString

    val transform = style.textTransform

    if (transform != TextTransform.ORIGINAL) {
        val length = text.length
        val substitutions = inlineContent.keys

        // inline content placeholders keep their alternate text untransformed
        textToUse = buildAnnotatedString {
            var lastIndex = 0

            // Takes each string annotation, whatever its tag, whose value is an inline content
            // key, in start order. For example, with key "icon" over "[x]" in "go [x] now" and
            // UPPERCASE, the result is "GO ", then an "icon" placeholder whose alternate text
            // stays "[x]", then " NOW".
            for (range in text.getStringAnnotations(0, length).filter {
                substitutions.contains(it.item)
            }.sortedBy { it.start }) {
                // Transforms the untouched gap before this range; subSequence keeps its spans.
                if (lastIndex < range.start) text.subSequence(lastIndex, range.start)
                    .applyTextTransform(transform)
                    .also { append(it) }

                appendInlineContent(
                    range.item,
                    text.subSequence(range.start, range.end).text
                ).also { lastIndex = range.end }
            }

            // Appends the transformed tail after the last inline range, or the whole text when
            // there were none.
            if (lastIndex < length)
                text.subSequence(lastIndex, length)
                    .applyTextTransform(transform)
                    .also { append(it) }
        }

    } else textToUse = text

    Text(
        text = textToUse,
        modifier = modifier.layout(TextLayoutMeasurePolicy()),
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        textAlign = limits,
        letterSpacing = letterSpacing,
        minLines = minLines,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        overflow = overflow,
        style = style.textStyle
    )
}

@Composable
fun TransformedText(
    text: String,
    style: StyleEntry,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    limits: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> kotlin.Unit = {},
) {
    // The when is exhaustive, so a new TextTransform value must be handled here and in
    // applyTextTransform. Kotlin's uppercase and lowercase use invariant locale rules, unlike the
    // annotated path.
    val textToUse = when (style.textTransform) {
        TextTransform.ORIGINAL -> text
        TextTransform.UPPERCASE -> text.uppercase()
        TextTransform.LOWERCASE -> text.lowercase()
    }

    Text(
        text = textToUse,
        modifier = modifier.layout(TextLayoutMeasurePolicy()),
        color = color,
        fontSize = fontSize,
        lineHeight = lineHeight,
        textAlign = limits,
        letterSpacing = letterSpacing,
        minLines = minLines,
        softWrap = softWrap,
        maxLines = maxLines,
        overflow = overflow,
        onTextLayout = onTextLayout,
        style = style.textStyle
    )
}

/**
 * Compose's AnnotatedString case functions default to the current locale list.
 */
fun AnnotatedString.applyTextTransform(transform: TextTransform) = when (transform) {
    TextTransform.ORIGINAL -> this
    TextTransform.UPPERCASE -> toUpperCase()
    TextTransform.LOWERCASE -> toLowerCase()
}
