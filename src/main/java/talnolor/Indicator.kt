/*
 * Draws a 2dp rounded track and lays a linear progress bar over it. Both fill the available width
 * and take their colors from the current theme.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
fun Indicator(width: kotlin.Float, height: kotlin.Float) {
    val color = LocalTheme.current.colors.progress.indicator
    val trackBackground = LocalTheme.current.surfaces.container.background
    // The outer Box stacks its children, so the bar is drawn over the track, which is centered
    // inside it.
    Box {
        Box(
            Modifier
                .background(trackBackground, RoundedCornerShape(8.dp))
                .height(2.dp)
                .fillMaxWidth()
                .align(Alignment.Center)
        )
        // The width is passed inside a lambda and is not used as a size, while height sets the
        // bar's height in dp.
        LinearProgressBar(
            { width },
            Modifier.height(height.dp).fillMaxWidth(),
            color,
            ColorPalette.indicatorTrack,
            StrokeCap.Butt,
            0.dp,
            {}
        )
    }
}
