/*
 * Draws a horizontal page indicator with one dot per index from 0 to numDots minus 1, spaced 8 dp
 * apart. The selected index is a wider pill in the palette's strong accent colour, and every other
 * index is a small dot in the theme's secondary content colour.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun drawDots(
    numDots: Int,
    selectedIndex: Int,
) {
    val theme = LocalTheme.current
    val unselectedColor = theme.colorScheme.content.secondary
    val selectedColor = LocalTheme.current.palette.accent.strong

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When numDots is zero or less, the row is empty. A selectedIndex outside that range
        // leaves every dot unselected. For example, numDots 3 with selectedIndex 1 gives dot,
        // pill, dot.
        for (i in 0 until numDots) {
            if (i == selectedIndex) {
                // Clipping to CircleShape rounds the rectangular background, so the 16 by 6 dp box
                // shows as a pill.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(selectedColor, RectangleShape)
                        .size(16.dp, 6.dp)
                )
            } else {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(unselectedColor, RectangleShape)
                        .size(4.dp)
                )
            }
        }
    }
}
