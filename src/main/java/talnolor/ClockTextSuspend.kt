/*
 * Passes a selection on to ComposableUtils.selectAt, unwrapping the current values of two state
 * holders.
 */
package talnolor

import androidx.compose.runtime.MutableState

internal suspend inline fun selectClockText(
    state: ClockState,
    distance: Float,
    enabled: Boolean,
    center: MutableState<ZeroChecker>,
    parentCenter: MutableState<IntOffset>,
) {
    // Both states are read once, here; center gives x and y as separate arguments.
    ComposableUtils.selectAt(
        state,
        center.value.x,
        center.value.y,
        distance,
        enabled,
        parentCenter.value.packed,
    )
}
