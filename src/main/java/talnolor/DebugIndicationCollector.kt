/*
 * Turns a stream of interaction events into the on/off flags of a DebugIndicationInstance. Each
 * event adjusts a shared counter, and a flag is on while its counter is above zero. A redraw is
 * requested only when at least one flag actually changed.
 */
package talnolor

import kotlin.jvm.internal.Ref

class DebugIndicationCollector<T>(
    val pressCount: Ref.IntRef,
    val focusCount: Ref.IntRef,
    val hoverCount: Ref.IntRef,
    val instance: DebugIndication.DebugIndicationInstance
) : FlowCollector2<InteractionEvent> {
    override suspend fun emit(interaction: InteractionEvent) {
        // Release and Cancel both end a press; any other event type leaves the counters alone, but
        // the flags are still recomputed.
        when (interaction) {
            is PressInteractions.Press -> pressCount.element++
            is PressInteractions.Release -> pressCount.element--
            is PressInteractions.Cancel -> pressCount.element--
            is FocusInteraction -> focusCount.element++
            is UnfocusInteraction -> focusCount.element--
            is HoverEnterInteraction -> hoverCount.element++
            is HoverExitInteraction -> hoverCount.element--
        }
        // Counting lets overlapping interactions work: two Press events then one Release leave the
        // count at 1, so the node still shows as pressed.
        val pressed = pressCount.element > 0
        val focused = focusCount.element > 0
        val hovered = hoverCount.element > 0
        var invalidateNeeded = false
        if (instance.isPressed != pressed) {
            instance.isPressed = pressed
            invalidateNeeded = true
        }
        if (instance.isFocused != focused) {
            instance.isFocused = focused
            invalidateNeeded = true
        }
        if (instance.isHovered != hovered) {
            instance.isHovered = hovered
            invalidateNeeded = true
        }
        // Skipping the redraw when nothing changed avoids repainting on events such as a second
        // overlapping press.
        if (invalidateNeeded) {
            invalidateDraw(instance)
        }

    }
}
