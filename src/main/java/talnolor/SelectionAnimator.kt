/*
 * Wraps dialog content in a fade-and-scale transition driven by whether the current dialog equals
 * the target. A selected dialog fades from 0 to 1 and grows from 0.8 to 1. Any other dialog fades
 * out and shrinks to 0.8, then dismisses itself from the queue. The animated values live in
 * Animatables remembered across recompositions.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics

public class SelectionAnimator(
    private val currentItem: DismissableDialog,
    private val targetItem: DismissableDialog,
    private val items: ArrayList<DismissableDialog>,
    private val onSelect: DialogQueue<DismissableDialog>,
) {

    @Composable
    public operator fun invoke(content: @Composable () -> Unit) {
        val isSelected = currentItem == targetItem
        // Entering takes 150ms and leaving takes 75ms, so with the 75ms delay an entering dialog
        // starts just as a 75ms exit ends.
        val duration = if (isSelected) 150 else 75
        // no delay unless the selected dialog is shown next to others
        val delay = if (isSelected && visibleDialogs(items).size != 1) 75 else 0

        val alphaSpec = tween<Float>(duration, delay, LinearEasing)
        // Keyed on the dialog and the queue, so the dismiss callback is rebuilt only when one of
        // them changes.
        val onHidden: () -> Unit = remember(currentItem, onSelect) {
            { onSelect.dismiss(currentItem) }
        }
        // The start value is the opposite of the end state, so the first composition always
        // animates; for example, an unselected dialog starts at 1 and fades to 0.
        val alpha = remember { Animatable(if (!isSelected) 1.0f else 0.0f) }
        LaunchedEffect(isSelected) {
            alpha.animateTo(if (isSelected) 1.0f else 0.0f, alphaSpec)
            // Dismissal runs only after the fade-out finishes, because animateTo suspends until it
            // ends. If isSelected flips mid-fade, the effect is cancelled and no dismissal
            // happens.
            if (!isSelected) {
                onHidden()
            }
        }

        val scaleSpec = tween<Float>(duration, delay, FastOutSlowInEasing)
        val scale = remember { Animatable(if (!isSelected) 1.0f else 0.8f) }
        LaunchedEffect(isSelected) {
            scale.animateTo(if (isSelected) 1.0f else 0.8f, scaleSpec)
        }

        Box(
            modifier = Modifier
                .graphicsLayer(
                    scaleX = scale.value,
                    scaleY = scale.value,
                    alpha = alpha.value,
                )
                .semantics(mergeDescendants = false) { dialogSemantics(currentItem) },
        ) {
            content()
        }
    }
}
