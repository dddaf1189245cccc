/*
 * Composables that draw a title with an optional caption, stacked in a column or laid side by side
 * in a row. drawBottomSheetText picks the layout from a BottomSheetKind. drawTitle and drawCaption
 * apply the theme's title style in primary color and its small caption style in secondary color.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
public fun drawLabeledText(
    modifier: Modifier,
    text: String,
    caption: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        drawTitle(text = text)
        // A null caption draws nothing, so the column holds only the title.
        if (caption != null) {
            drawCaption(text = caption)
        }
    }
}

@Composable
public fun drawTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    AppText(
        text = text,
        style = AppTheme.typography.text.title.regular,
        modifier = modifier,
        color = AppTheme.colors.text.primary,
    )
}

@Composable
public fun drawCaption(
    modifier: Modifier = Modifier,
    text: String,
) {
    AppText(
        text = text,
        style = AppTheme.typography.text.caption.small.regular,
        modifier = modifier,
        color = AppTheme.colors.text.secondary,
    )
}

@Composable
public fun drawBottomSheetText(
    modifier: Modifier = Modifier,
    kind: BottomSheetKind = BottomSheetKind.BOTTOM,
    title: String,
    caption: String?,
) {
    // Only BOTTOM gets the stacked column; every other kind falls through to the row layout.
    when (kind) {
        BottomSheetKind.BOTTOM -> drawLabeledText(modifier, title, caption)
        else -> drawWeightedText(modifier, title, caption)
    }
}

@Composable
public fun drawWeightedText(
    modifier: Modifier,
    text: String,
    caption: String?,
) {
    Row(modifier) {
        // weight(1f) gives the title all width left after the spacer and caption, which pushes the
        // caption to the row's end.
        drawTitle(text = text, modifier = Modifier.weight(1f))
        // The spacer is sized only by its 8dp padding on each side, so it adds a 16dp gap, and it
        // stays even when the caption is null.
        Spacer(modifier = Modifier.padding(8.dp))
        if (caption != null) {
            drawCaption(text = caption)
        }
    }
}
