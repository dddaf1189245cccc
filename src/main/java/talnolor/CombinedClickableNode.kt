/*
 * A modifier node that runs its click callback from both taps and key events. Taps go through
 * detectTapGestures, which reports presses to handlePressInteraction and taps to onClick, each
 * only while enabled. Key events are matched by key code against the Jobs in pressedInteractions.
 * A running Job is cancelled, and onClick then runs unless that Job had already finished.
 * Detaching or resetting calls clearInteractions, so a reused node starts with no stored key
 * state.
 */
package talnolor

import androidx.collection.MutableLongObjectMap
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlinx.coroutines.Job

internal class CombinedClickableNode(
    onClick: () -> Unit,
    var pointerInputHandler: Boolean,
    interactionSource: MutableInteractionSource?,
    enabled: Boolean,
) : AbstractClickableNode(interactionSource, null, enabled, null, null, onClick),
    CompositionLocalConsumerModifierNode {
    /**
     * Holds one Job per key code, with an initial capacity of 6; onKeyEvent and clearInteractions
     * are the code that removes entries.
     */
    val pressedInteractions = MutableLongObjectMap<Job>(6)
    val pendingKeyPresses = MutableLongObjectMap<KeyPress>(6)

    override fun onDetach() {
        clearInteractions()
    }

    override fun onReset() {
        clearInteractions()
    }

    class KeyPress

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        if (this.pendingKeyPresses[event.key.keyCode] != null) {
            throw NullPointerException()
        }
        // Returns false, so this node never reports the event as consumed before it reaches the
        // key handler.
        return false
    }

    override fun onKeyEvent(event: KeyEvent) {
        val key = event.key.keyCode
        // Set when the job for this key had already finished, so no click follows
        var jobFinished = false
        if (this.pressedInteractions[key] != null) {
            this.pressedInteractions[key]?.let { job ->
                if (job.isActive) {
                    job.cancel()
                } else {
                    jobFinished = true
                }
            }
            // The entry is removed whether the Job was cancelled or had already finished, so a
            // repeat of the same key finds no Job and clicks.
            this.pressedInteractions.remove(key)
        }
        // With no stored Job, or with an active one that was just cancelled, jobFinished stays
        // false and onClick runs.
        if (!jobFinished) {
            onClick()
        }
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
    }

    override suspend fun clickPointerInput(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(
            onPress = { offset ->
                if (enabled) {
                    handlePressInteraction(offset)
                }
            },
            onTap = {
                if (enabled) {
                    onClick()
                }
            },
        )
    }

    // Cancels the running key jobs and drops all stored key state
    fun clearInteractions() {
        // Jobs are cancelled before the map is cleared; once cleared, nothing here holds them to
        // cancel later.
        this.pressedInteractions.forEachValue { job -> job.cancel() }
        this.pressedInteractions.clear()

        this.pendingKeyPresses.forEachValue { throw NullPointerException() }
        this.pendingKeyPresses.clear()
    }
}
