/*
 * Runs a long-press-then-drag gesture. It waits for a long press, reports the drag start, forwards
 * each movement as a reorder update, and then reports either the end or an interruption.
 * Cancellation at any point calls the interrupt callback and rethrows.
 */
package talnolor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class LongPressDragLambda(
    private val dragStartRef: DragStartRef,
    private val dragEndRef: DragEndRef,
    private val dragInterruptRef: DragInterruptRef,
    private val dragState: DragStateHolder
) {
    suspend fun detect(scope: TimedSuspendable) {
        try {
            val down = LongPressDetector.awaitLongPressOrCancellation(scope)
            // A null entry ends detection quietly, without calling any of the three callbacks.
            val entry = TimedSearchUtils.awaitEntry(scope, down.position) ?: return
            dragStartRef.invoke(ZeroChecker(entry.timestamp))
            // The boolean returned here decides whether the end or the interrupt callback runs
            // below.
            val completed = TimedSearchUtils.forEachChange(scope, entry.position) { hitEntry ->
                val dragOffset = GestureStates.computeOffset(hitEntry, false)
                hitEntry.consume()
                val reorderState = dragState.reorderState
                // Each movement launches its own update in the reorder state's scope, so the
                // gesture loop does not wait for it to finish.
                reorderState.scope.launch(block = ReorderDragUpdate(reorderState, dragOffset, null))
                hitEntry.consume()
            }
            if (completed) {
                val changes = scope.currentEvent.changes
                for (i in 0 until changes.size) {
                    val hitEntry = changes[i]
                    if (GestureStates.isCancelling(hitEntry)) {
                        hitEntry.consume()
                    }
                }
                dragEndRef.invoke()
            } else {
                dragInterruptRef.invoke()
            }
        } catch (e: CancellationException) {
            dragInterruptRef.invoke()
            // Rethrowing lets coroutine cancellation keep propagating after the interrupt callback
            // has run.
            throw e
        }
    }
}
