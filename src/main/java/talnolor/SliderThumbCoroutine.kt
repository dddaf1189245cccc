/*
 * Collects the interaction source and keeps the snapshot list holding only the presses and drags
 * still in progress. Each start is added, and a release, cancel or stop removes the start object
 * it refers to.
 */
package talnolor

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.CoroutineScope

/** Keeps the list of the thumb's active press and drag interactions in sync with the source. */
class SliderThumbCoroutine(
    private val interactionSource: InteractionSource,
    private val interactions: SnapshotStateList<Interaction>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Other interaction kinds leave the list unchanged, and an end whose start was never
        // recorded removes nothing.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> interactions.add(interaction)
                is PressInteraction.Release -> interactions.remove(interaction.press)
                is PressInteraction.Cancel -> interactions.remove(interaction.press)
                is DragStartInteraction -> interactions.add(interaction)
                is DragStopInteraction -> interactions.remove(interaction.start)
                is DragCancelInteraction -> interactions.remove(interaction.start)
            }
        }
    }
}
