/*
 * Runs an accessibility move on a VerticalDragDropState: when isMoveDown is false it marks both
 * indices, waits 200 ms and clears the marks, and in every case it ends with onMove(currentIndex,
 * targetIndex) and onFinish().
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun VerticalDragDropState.moveFromToForA11y(isMoveDown: Boolean, currentIndex: Int, targetIndex: Int) {
    if (!isMoveDown) {
        dragController?.cancel()
        dragController = CoroutineScope(scope.coroutineContext + Dispatchers.Default + Job(scope.coroutineContext[Job]))
        // scrollJob gets the larger index and overlayItem the smaller one, so moving from 3 to 1
        // sets 3 and 1.
        if (currentIndex < targetIndex) {
            scrollJob.value = targetIndex
            overlayItem.value = currentIndex
        } else {
            scrollJob.value = currentIndex
            overlayItem.value = targetIndex
        }

        dragController?.launch {
            delay(200)
        }?.join()
    }
    scrollJob.value = null
    overlayItem.value = null
    onMove(currentIndex, targetIndex)
    onFinish()
}
