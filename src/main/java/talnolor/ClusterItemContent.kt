/*
 * Wraps a TripTimer in a padded TripTimerView that shows its count, with a toggle callback kept by
 * remember until the item changes.
 */
package talnolor

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

fun clusterItemContent(item: TripTimer): @Composable () -> Unit = {
    TripTimerView(
        Modifier.padding(TripTimerViewPadding),
        item.count,
        remember(item) { { item.toggle() } },
    )
}
