/*
 * Composable callable that draws TripTimerView.Content from a TripTimer's end time, duration and
 * step, plus the given content, sized by TripTimerDimens.contentSize.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ComposableContent2(val info: TripTimer, val content: ComposableContent1) {

    /**
     * Each call reads the three TripTimer values afresh.
     */
    @Composable
    operator fun invoke() = TripTimerView.Content(
        visibleProvider = info.getEndTime(),
        transitionSpec = info.getDuration(),
        timelinePosition = info.getStep(),
        spec = content,
        modifier = androidx.compose.foundation.layout.f.e(Modifier, TripTimerDimens.contentSize)
    )
}
