/*
 * Provides a text style through a composition local and draws text that reads it. TariffIcon
 * merges a given style onto the current local value for its content. Inside that content, a
 * TariffInfoBoxContent or NextTariffButton called without an explicit style takes the merged value
 * as its default. TariffInfoBoxContent picks the text color, merges its separate size, weight,
 * spacing, alignment and height arguments into the style, and draws through BasicText.
 * NextTariffButton forwards to it with a fixed label.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Text style used by the text composables of this file. */
val localTariffStyle = compositionLocalOf(structuralEqualityPolicy(), ComposeDefaultSupplier)

/**
 * Merges [textSize] into the current [localTariffStyle] and provides the result to [content].
 */
@Composable
fun TariffIcon(textSize: TextStyle, content: @Composable () -> Unit) {
    // Only the specified fields of textSize override the current style, so nested TariffIcon calls
    // stack: an inner call merges onto the style the outer one provided.
    CompositionLocalProvider(
        localTariffStyle provides localTariffStyle.current.merge(textSize),
        content = content,
    )
}

/**
 * Renders [text]; an unspecified [color] falls back to the style's color and then to the
 * content color with the content alpha.
 */
@Composable
fun TariffInfoBoxContent(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    textHeight: TextUnit = TextUnit.Unspecified,
    textOverflow: TextOverflow = TextOverflow.Clip,
    softWrapEnabled: Boolean = true,
    lineLimit: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = localTariffStyle.current,
) {
    val contentColor = LocalContentColor.current
    val contentAlpha = LocalContentAlpha.current
    // The color is picked in priority order. For example, an explicit red wins over a blue style
    // color. If both are Unspecified and the content alpha is 0.6, the content color is drawn at
    // alpha 0.6.
    val textColor = if (color != Color.Unspecified) {
        color
    } else if (style.color != Color.Unspecified) {
        style.color
    } else {
        contentColor.copy(alpha = contentAlpha)
    }
    // Unspecified units and a null weight leave the style's own values in place. A null textAlign
    // becomes TextAlign.Unspecified, so the style's alignment is kept.
    val mergedStyle = style.merge(
        fontSize = textSize,
        fontWeight = fontWeight,
        fontStyle = null,
        letterSpacing = letterSpacing,
        textAlign = textAlign ?: TextAlign.Unspecified,
        lineHeight = textHeight,
    )
    // Keyed on textColor, so the same producer is reused across recompositions until the resolved
    // color changes.
    val colorProducer = remember(textColor) { ColorProducer { textColor } }
    BasicText(
        text = text,
        modifier = modifier,
        style = mergedStyle,
        onTextLayout = onTextLayout,
        overflow = textOverflow,
        softWrap = softWrapEnabled,
        maxLines = lineLimit,
        minLines = minLines,
        color = colorProducer,
    )
}

/**
 * Draws the fixed label "Next". Weight and alignment come from the style alone, minLines is always
 * 1, and onTextLayout defaults to a no-op lambda instead of null.
 */
@Composable
fun NextTariffButton(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textHeight: TextUnit = TextUnit.Unspecified,
    textOverflow: TextOverflow = TextOverflow.Clip,
    softWrapEnabled: Boolean = true,
    lineLimit: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = localTariffStyle.current,
) {
    TariffInfoBoxContent(
        text = "Next",
        modifier = modifier,
        color = color,
        textSize = textSize,
        fontWeight = null,
        letterSpacing = letterSpacing,
        textAlign = null,
        textHeight = textHeight,
        textOverflow = textOverflow,
        softWrapEnabled = softWrapEnabled,
        lineLimit = lineLimit,
        minLines = 1,
        onTextLayout = onTextLayout,
        style = style,
    )
}
