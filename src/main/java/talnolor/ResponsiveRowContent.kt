/*
 * Composable content for a BoxWithConstraints that measures the three texts against the box's
 * constraints and picks a layout from the resulting line count. One line gives a full-width,
 * end-aligned row. More lines give a column in which the label may shrink. The measurement is
 * remembered, keyed on the joined texts and the constraints, so it is not redone on every
 * recomposition. An icon row follows only when a prefix icon is present.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3

class ResponsiveRowContent(
    private val firstText: String,
    private val secondText: String,
    private val thirdText: String,
    private val prefixIcon: IconContent?,
    private val suffixIcon: IconContent?,
    private val valueIcon: IconContent,
    private val textStyles: TextMeasurer,
    private val textMeasurer: TextStyle,
    private val colors: TextColors,
    private val textLayout: MessageIconVariant,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        composer1: Composer,
        flags: Int,
    ) {
        var flags1 = flags
        // When the caller left the scope's change bits (mask 6) unset, the composer is asked: 4
        // marks the scope as changed and 2 as unchanged.
        if ((flags and 6) == 0) {
            flags1 = flags or if (composer1.changed(boxWithConstraintsScope)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 (scope reported unchanged) and
        // the composer currently allows skipping.
        if ((flags1 and 19) == 18 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            // This is the full Constraints object, not just a width. It is passed unchanged as the
            // measuring constraints.
            val maxWidth = boxWithConstraintsScope.constraints
            // The cast throws ClassCastException if LocalTheme provides anything other than
            // ThemeValues.
            val theme = (LocalTheme.current as ThemeValues).dimensions
            Column(
                verticalArrangement = Arrangement.spacedBy(theme.spacing.vertical),
                horizontalAlignment = Alignment.End,
            ) {
                // The key is the plain concatenation of the three texts, so measuring is redone
                // only when their combined content or the available width changes.
                val key = (firstText + secondText + thirdText)
                // The block reruns only when key or the constraints change. Otherwise the earlier
                // layout result is reused.
                val composerScope = remember(key, maxWidth) {
                    val text = StringUtils3.concat3(
                        firstText,
                        secondText,
                        thirdText,
                    )
                    textStyles.measure(AnnotatedString(text), textMeasurer, constraints = maxWidth)
                }
                val lineCount = composerScope.lineCount
                // For example, if the texts fit the current width the result reports 1 line and
                // the row is used. A wrap to 2 lines selects the column instead.
                if (lineCount == 1) {
                    Row(
                        Modifier.semantics(mergeDescendants = true) {}.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        MainButton.label(
                            null,
                            firstText,
                            secondText,
                            colors,
                            textLayout,
                            thirdText,
                            composer1,
                            0,
                            1,
                        )
                    }

                } else {
                    // Both branches merge descendant semantics, so accessibility reads the label
                    // as one node whichever layout is chosen.
                    Column(
                        Modifier.semantics(mergeDescendants = true) {},
                        horizontalAlignment = Alignment.End,
                    ) {
                        // weight(1f, false) gives the label the remaining column height without
                        // forcing it to fill, so wrapped text can shrink to fit.
                        MainButton.label(
                            Modifier.weight(1f, false),
                            firstText,
                            secondText,
                            colors,
                            textLayout,
                            thirdText,
                            composer1,
                            0,
                            0,)
                    }
                }
                // Only prefixIcon gates the row; suffixIcon may still be null when it is passed
                // on.
                if (prefixIcon != null) {
                    IconComposables.iconRow(
                        Modifier.fillMaxWidth(),
                        prefixIcon,
                        suffixIcon,
                        valueIcon,
                        composer1,
                        6,
                        0)
                }
            }
        }
    }
}
