/*
 * Holds two prebuilt composable lambdas for a text preview. chipLambda reads each preview property
 * through collectState, builds an AnnotatedString and passes it to TextComposables.AnnotatedText.
 * When inline content is on, it appends an inline placeholder under the id "[contentId]" and
 * passes a map that binds the same id to iconLambda. The two lambdas are linked only through that
 * shared id, and iconLambda draws the alarm drawable as an icon.
 */
package talnolor

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.sp

object ComposableSingletons7 {
    val iconLambda = ComposableLambda2(
        186000270,
        object : Function3<String, Composer, Int, Unit> {
            override fun invoke(text: String, composer: Composer, changed: Int) {
                // When the changed bits and composer.skipping show nothing needs recomposing, the
                // whole group is skipped; otherwise the alarm painter is resolved and drawn.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    IconButtonCompose.icon(
                        IconResolver.painter(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm),
                        "Icon",
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                }
            }
        },
        false
    )

    val chipLambda = ComposableLambda2(
        539043605,
        object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This replace group wraps only the string building and must be closed by the
                // matching endReplaceGroup before the next composable reads; the early skip return
                // comes before it, so no group is left open.
                composer.startReplaceGroup(-1670137008)
                val builder = AnnotatedString.Builder()
                builder.append(TextPreviewProperties.textProperty.collectState(composer))
                val withInlineContent = TextPreviewProperties.withInlineContentProperty
                if (withInlineContent.collectState(composer)) {
                    // This id must equal the key of the inlineContent map built below, or the
                    // placeholder has nothing to render.
                    builder.appendInlineContent("[contentId]", "Icon")
                }
                val annotatedString = builder.toAnnotatedString()
                composer.endReplaceGroup()
                val style = StyleEntry(TextStyleHolder.defaultStyle, TextPreviewProperties.textCaseProperty.collectState(composer))
                // A single-line preview is capped at one line; otherwise the line count is
                // unbounded.
                val maxLines = if (TextPreviewProperties.isSingleLineProperty.collectState(composer)) 1 else Int.MAX_VALUE
                val overflow = if (TextPreviewProperties.clipTextProperty.collectState(composer)) 1 else 2
                // The placeholder is 1 sp by 1 sp, centered vertically, and iconLambda fills it.
                val inlineContent = if (withInlineContent.collectState(composer)) {
                    mapOf(
                        Pair(
                            "[contentId]",
                            InlineTextContent(Placeholder(1.sp, 1.sp, PlaceholderVerticalAlign.Center), iconLambda)
                        )
                    )
                } else {
                    emptyMap()
                }
                TextComposables.AnnotatedText(
                    annotatedString,
                    style,
                    null,
                    0L,
                    0L,
                    0L,
                    null,
                    0L,
                    overflow,
                    false,
                    maxLines,
                    0,
                    inlineContent,
                    null,
                    composer,
                    0,
                    0,
                    176124
                )
            }
        },
        false
    )

}
