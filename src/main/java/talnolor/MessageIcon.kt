package talnolor

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R

/**
 * The icon of a message, tinted with the colour of its [variant]: info, success, warning and
 * error in their message colours, the others in the content colour.
 */
@Composable
fun MessageIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    variant: MessageIconVariant = MessageIconVariant.INFO,
    contentDescription: String? = null,
) {
    val tint = when (variant) {
        MessageIconVariant.INFO -> colorResource(R.color.haf_primary)
        MessageIconVariant.SUCCESS -> colorResource(R.color.haf_green)
        MessageIconVariant.WARNING -> colorResource(R.color.nxt_message_warning)
        MessageIconVariant.ERROR -> colorResource(R.color.haf_red)
        MessageIconVariant.NEUTRAL, MessageIconVariant.DEFAULT -> AppTheme.colors.content.primary
    }
    Icon(painter = painter, contentDescription = contentDescription, modifier = modifier.size(24.dp), tint = tint)
}
