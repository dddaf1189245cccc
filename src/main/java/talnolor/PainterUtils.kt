/*
 * Compose helpers that turn UI model data into drawing. One maps an element background to a
 * color-and-shape or brush background modifier. The other picks a painter for either a resource id
 * or raw encoded image bytes.
 */
package talnolor

import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

fun Modifier.applyBackground(background: ElementUi.Background?): Modifier {
    return when (background) {
        is TicketBackgroundElement -> background(color = background.color, shape = RectangleShape)
        is TicketButtonElement -> background(brush = ElementUi.createBrush(background))
        // No background leaves the modifier chain unchanged.
        null -> this
    }
}

@Composable
fun rememberImagePainter(data: ImageData): Painter {
    return when (data) {
        is ImageData.Resource -> painterResource(id = data.resId)
        is ImageData.Raw -> {
            // Keyed on data, so decoding runs again only when a different image value arrives, not
            // on each recomposition.
            remember(data) {
                val bytes = data.bytes
                // Falls back to a plain color when the bytes cannot be decoded.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    ?.let { BitmapPainter(it.asImageBitmap()) }
                    ?: ColorPainter(Color.LightGray)
            }
        }
    }
}
