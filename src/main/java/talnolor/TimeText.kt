/*
 * Draws a time value in a column. The same row can also hold a real-time icon or text tag, and a
 * second real-time text can appear below. The time variant and each tag's variant pick a numeric
 * typography style. One content description replaces the semantics of all drawn children.
 * TimeTextWithConfig unpacks a TimeConfig into the same call.
 */
package talnolor

import de.talnolor.utils.Text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@Composable
fun TimeText(
    modifier: Modifier,
    timeText: AnnotatedString,
    contentDescription: String,
    timeVariant: TimeVariant,
    realTimeRightConfig: TagMarker?,
    realTimeBottomConfig: RealTimeConfig?,
    alignedStart: Boolean,
) {
    // Each variant maps to its own size and weight. Because this when is an expression with no
    // else branch, adding a TimeVariant value fails to compile until that value gets a style here.
    val timeStyle = when (timeVariant) {
        TimeVariant.Primary -> ThemeAccessors.typography.base.numeric.xl.bold
        TimeVariant.Secondary -> ThemeAccessors.typography.base.numeric.large.regular
        TimeVariant.Highlight -> ThemeAccessors.typography.base.numeric.large.semiBold
        TimeVariant.ICMT -> ThemeAccessors.typography.base.numeric.medium.regular
    }

    // clearAndSetSemantics drops the semantics of the texts and icon inside, so accessibility
    // services read only the given description for the whole block.
    Column(
        modifier =
        modifier
            .clearAndSetSemantics { this.contentDescription = contentDescription },
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = if (alignedStart) Alignment.Start else Alignment.End,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = timeText,
                style = timeStyle,
                color = ThemeAccessors.semanticColors.content.primary,
                maxLines = 1,
            )

            // Any other tag type, and null, draws nothing beside the time.
            when (realTimeRightConfig) {
                is RealTimeIconTag -> {
                    // Width and height use the same value, which keeps the icon square.
                    val size = if (realTimeRightConfig.enlarged) 14.dp else 10.dp
                    Icon(
                        painter = painterResource(R.drawable.nxt_realtime),
                        contentDescription = null,
                        modifier = Modifier.width(size).height(size),
                        tint = realTimeRightConfig.color?.color ?: ThemeAccessors.semanticColors.content.primary,
                    )
                }

                is RealTimeTextTag -> {
                    Text(
                        text = realTimeRightConfig.text,
                        style = when (realTimeRightConfig.variant.ordinal) {
                            // Styles follow the variant's declaration order: ordinal 0 gets xl and
                            // ordinal 3 gets small. An ordinal above 3 throws during composition.
                            0 -> ThemeAccessors.typography.base.numeric.xl.regular
                            1 -> ThemeAccessors.typography.base.numeric.large.regular
                            2 -> ThemeAccessors.typography.base.numeric.medium.regular
                            3 -> ThemeAccessors.typography.base.numeric.small.regular
                            else -> throw NoWhenBranchMatchedException()
                        },
                        color = ThemeAccessors.semanticColors.content.primary,
                        maxLines = 1,
                    )
                }

                else -> Unit
            }
        }
        // This part is skipped when no bottom config is given, so the column then holds only the
        // row.
        realTimeBottomConfig?.let { config ->
            Text(
                text = config.text,
                style = when (config.variant.ordinal) {
                    // Eight ordinals map to four sizes in two weights each, so ordinal 5 gives
                    // medium bold. Ordinal 8 or more throws.
                    0 -> ThemeAccessors.typography.base.numeric.xl.regular
                    1 -> ThemeAccessors.typography.base.numeric.xl.bold
                    2 -> ThemeAccessors.typography.base.numeric.large.regular
                    3 -> ThemeAccessors.typography.base.numeric.large.semiBold
                    4 -> ThemeAccessors.typography.base.numeric.medium.regular
                    5 -> ThemeAccessors.typography.base.numeric.medium.bold
                    6 -> ThemeAccessors.typography.base.numeric.small.regular
                    7 -> ThemeAccessors.typography.base.numeric.small.light
                    else -> throw NoWhenBranchMatchedException()
                },
                color = ThemeAccessors.semanticColors.content.primary,
                maxLines = 1,
            )
        }
    }
}

/**
 * Passes every TimeConfig field straight through. The modifier defaults to an empty Modifier.
 */
@Composable
fun TimeTextWithConfig(
    config: TimeConfig,
    modifier: Modifier = Modifier,
) {
    TimeText(
        modifier = modifier,
        timeText = config.timeText,
        contentDescription = config.contentDescription,
        timeVariant = config.timeVariant,
        realTimeRightConfig = config.realTimeRightConfig,
        realTimeBottomConfig = config.realTimeBottomConfig,
        alignedStart = config.alignedStart,
    )
}
