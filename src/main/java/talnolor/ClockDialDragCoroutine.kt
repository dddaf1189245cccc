/*
 * Adds a drag delta to the node's stored offset, then rotates the dial state to the angle of that
 * point around center, without animation.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import kotlin.math.atan2

internal suspend fun ClockDialNode.dragToAngle(offset: Offset) {
    offsetX += offset.x
    offsetY += offset.y
    // angle measured from 12 o'clock, normalized to [0, 2π)
    val angle = atan2(offsetY - center.y, offsetX - center.x) - 1.5707964f
    val current = if (angle < 0f) angle + 6.2831855f else angle
    state.rotateTo(current, animate = false)
}
