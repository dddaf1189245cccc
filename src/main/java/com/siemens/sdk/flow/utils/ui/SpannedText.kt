/*
 * Converts an Android Spanned into a Compose AnnotatedString. It copies the plain text once, then
 * re-applies each recognised span over the same character range. Spans of any other kind are
 * dropped.
 */
package com.siemens.sdk.flow.utils.ui

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em

/**
 * The text of a Spanned (e.g. from Html.fromHtml) with its styling for Compose's Text: bold and
 * italic, underline, strikethrough, text colour, relative size; a link opens its URL when tapped.
 */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // The whole text goes in first, so the Spanned's offsets index the same characters in the
    // builder. For example, a bold span at 3..7 styles the same four characters here.
    append(this@toAnnotatedString.toString())
    // Using Any as the type returns every span over the full range, nested or overlapping ones
    // included. Each adds its own style on top of the others.
    for (span in getSpans(0, length, Any::class.java)) {
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        // Span kinds not listed here add nothing, and neither does a StyleSpan whose style is
        // neither bold, italic nor both.
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC ->
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
            }
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
            is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            is RelativeSizeSpan -> addStyle(SpanStyle(fontSize = span.sizeChange.em), start, end)
            is URLSpan -> addLink(LinkAnnotation.Url(span.url), start, end)
        }
    }
}
