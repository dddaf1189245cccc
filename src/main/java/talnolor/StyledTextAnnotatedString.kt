/*
 * Turns a StyledText into a Compose AnnotatedString: the resolved text becomes the plain string,
 * and each style of each instruction becomes its own span over that instruction's range. Because
 * it reads a colour resource it is composable and can only be called during composition. Spans are
 * built in instruction order, then style order.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import de.talnolor.android.R
import de.talnolor.utils.StyledText
import de.talnolor.utils.TextStyle
import de.talnolor.utils.get

@Composable
fun StyledText.toAnnotationString(): AnnotatedString {
    // Resolved once, so every RealtimeRed span in the result shares this colour.
    val realtimeColor = colorResource(R.color.haf_red)
    val text = get()

    // The builder only ever receives text.string, so its contents match the resolved text exactly.
    val sb = StringBuilder(16)
    val spans = buildList {
        sb.append(text.string)

        // An instruction with two styles, such as strike-through and a colour over 2..4, adds two
        // spans that both cover offsets 2 to 5; an instruction with no styles adds none.
        text.instructions.forEach { instruction ->
            instruction.styles.forEach { style ->
                add(
                    AnnotatedString.Range(
                        item = when (style) {
                            // Realtime red is a colour resource rather than a fixed colour, so it
                            // changes with the day or night resources.
                            TextStyle.RealtimeRed -> SpanStyle(color = realtimeColor)
                            TextStyle.StrikeThrough -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                            is TextStyle.Color -> SpanStyle(color = ComposeColor(style.argb))
                        },
                        start = instruction.range.first,
                        // the instruction range is inclusive, span ends are exclusive
                        end = instruction.range.last + 1
                    )
                )
            }
        }
    }

    // Span offsets index into this string, so they must stay within its length.
    return AnnotatedString(sb.toString(), spans)
}
