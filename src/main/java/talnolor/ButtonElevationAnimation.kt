/*
 * Moves a button's elevation animation to a new target. It jumps straight there when the button is
 * disabled, and otherwise animates from the interaction implied by the old target.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

internal suspend fun animateButtonElevation(
  animatable: Animatable<Dp, AnimationVector1D>,
  targetValue: Dp,
  enabled: Boolean,
  elevation: DefaultButtonElevation,
  interaction: Interaction?,
) {
  val startState = animatable.targetValue
  // The check uses the animatable's target, not its current value, so repeating an in-flight
  // target does not restart it.
  if (startState == targetValue) {
    return
  }
  if (!enabled) {
    animatable.snapTo(targetValue)
    return
  }
  // The first matching elevation wins. A start state equal to none of the three gives a null last
  // interaction.
  val lastInteraction: Interaction? = when (startState) {
    elevation.pressedElevation -> PressInteraction.Press(Offset.Zero)
    elevation.hoveredElevation -> HoverInteraction.Enter()
    elevation.focusedElevation -> FocusInteraction.Focus()
    else -> null
  }
  animatable.animateElevation(targetValue, lastInteraction, interaction)
}
