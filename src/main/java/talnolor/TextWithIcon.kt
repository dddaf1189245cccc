/*
 * Provides two internal row composables for highlighted messages. InfoTextRow fixes the theme's
 * info background and content colors and defaults to the filled info icon. It then delegates to
 * IconTextRow, which draws a 4dp rounded box holding a 20dp tinted icon followed by the text.
 */
package talnolor

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.rendavia.ui.compose.R

@Composable
@Suppress("FunctionName")
internal fun IconTextRow(
    text: String,
    @DrawableRes iconRes: Int,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then the background, then the padding, so the
    // rounded background covers both the 16dp/12dp padding and any size the caller sets.
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(vertical = 16.dp, horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, leaving the adjacent text to
        // carry the meaning for accessibility services.
        Icon(
            painter = painterResource(iconRes),
            modifier = Modifier.size(20.dp),
            contentDescription = null,
            tint = contentColor,
        )

        Text(
            text = text,
            color = contentColor,
            style = NxTheme.typography.small1Condensed,
        )
    }
}

@Composable
@Suppress("FunctionName")
internal fun InfoTextRow(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = R.drawable.eos_ui_ic_info_fill,
) {
    IconTextRow(
        text = text,
        backgroundColor = NxTheme.colors.infoBackground,
        iconRes = iconRes,
        contentColor = NxTheme.colors.infoContent,
        modifier = modifier
    )
}
