/*
 * Lays out a row of body text that drops its trailing periods and is marked as a heading for
 * accessibility. When an AvatarConfig is given, a status indicator follows the text. avatarSlot
 * unpacks the config's state, painter, tint flag and size into a content lambda and passes null
 * for the unnamed slots.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Text without its trailing dots, aligned top start, with an optional
 * indicator built from [avatar] to its right.
 */
@Composable
fun weightedText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalTheme.current.colorScheme.content.primary,
    avatar: AvatarConfig? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // Removes every trailing period, so "Done..." becomes "Done", while periods elsewhere in
        // the text stay.
        val textValue = text.trimEnd('.')

        // weight(1f) gives the text all the width left after the 12 dp gap and the indicator,
        // which keeps the indicator at the row's end. The text is centred vertically, while the
        // indicator is aligned to the top.
        TransformedText(
            text = textValue,
            style = LocalTheme.current.typography.body.medium.style,
            modifier = Modifier.semantics { heading() }.weight(1f).align(Alignment.CenterVertically),
            color = color,
        )
        if (avatar != null) {
            // Only the modifier, state, painter, tint flag and size reach StatusIndicator, and its
            // other arguments get null.
            avatarSlot(avatar) { slotModifier, state, painter, tinted, _, size, _, _, _ ->
                StatusIndicator(
                    slotModifier.align(Alignment.Top),
                    state,
                    painter,
                    tinted,
                    null,
                    size,
                    null,
                    null,
                    null,
                )
            }
        }
    }
}

/**
 * Hands the parts of [avatar] to [content].
 */
@Composable
fun avatarSlot(
    avatar: AvatarConfig,
    modifier: Modifier = Modifier,
    content: @Composable (
        modifier: Modifier,
        state: IndicatorState,
        painter: IndicatorIcon?,
        tinted: Boolean,
        Any?,
        size: IndicatorSize,
        Any?,
        Any?,
        Any?,
    ) -> Unit,
) {
    // Every unnamed position gets null here, which matches the placeholders that weightedText
    // ignores.
    content(modifier, avatar.state, avatar.painter, avatar.tinted, null, avatar.size, null, null, null)
}
