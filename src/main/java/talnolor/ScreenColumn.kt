package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.dp
import kotlin.Unit

/**
 * The column that holds the content of a screen: its parts one under the other, with the screen's
 * margin around them and a gap between them.
 */
@Composable
fun ScreenColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = content,
    )
}

/**
 * Blurs what lies behind a screen's background. Plain Compose blurs only a node's own content,
 * and the screens draw their background opaque before this, so nothing behind shows through: the
 * modifier is left as it is.
 */
fun Modifier.backgroundBlur(): Modifier = this

/** A receiver of content that is drawn on a canvas level (a raised surface) of the design. */
interface CanvasHostScope

/**
 * The second canvas level: [content] on a raised surface in the design's content colour at low
 * alpha, with rounded corners.
 */
@Composable
fun CanvasHostScope.CanvasLvl2(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.content.primary.copy(alpha = 0.08f)),
    ) {
        content()
    }
}

/** An icon's square box of 40 dp, with the icon in its centre. */
@Composable
fun IconContainer(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier.size(40.dp),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/**
 * [modifier] on a surface of [color]; an unspecified colour takes the screen's background
 * colour. The surface has rounded corners.
 */
@Composable
fun surfaceModifier(color: Color, modifier: Modifier): Modifier =
    modifier
        .clip(RoundedCornerShape(8.dp))
        .background(color.takeOrElse { AppTheme.colors.background.primary })
