/*
 * Draws an overall trip progress indicator with leg separators laid over it.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun TripLegProgressBar(tripProgress: Float, legTripProgressRatios: List<LegTripProgressRatio>) {
    Box(contentAlignment = Alignment.Center) {
        TripProgressIndicator(tripProgress, 6)
        Row {
            // Each leg with a positive ratio takes a weighted share of the row, which places the
            // separators at leg boundaries; a zero ratio adds no spacer.
            legTripProgressRatios.forEachIndexed { index, legRatio ->
                if (legRatio.legRelativeRatio > 0) {
                    Box(modifier = Modifier.weight(legRatio.legRelativeRatio))
                }
                // No separator follows the last leg. A separator takes the progress color once
                // tripProgress passes the leg's accumulated ratio: progress 0.5 against ratio 0.3
                // colors it, while 0.2 does not.
                if (index != legTripProgressRatios.lastIndex) {
                    LegSeparator(
                        10,
                        2,
                        if (tripProgress > legRatio.acumulatedRatio) {
                            OepnvTheme.cardTheme
                                .onGoingTripLegTheme
                                .legProgressBar
                        } else {
                            OepnvTheme.brandTheme.colors.brandColorDark
                        },
                    )
                }
            }
        }
    }
}
