/*
 * Suspends while draggable runs against the drag scope held by anchoredState.
 */
package talnolor

class AnchoredDragCoroutine(val anchoredState: AnchoredDragHandle, val draggable: androidx.compose.foundation.gestures.g) {
    suspend fun invoke(scope: FloatPairConsumer, anchors: AnchorSet) {
        draggable(anchoredState.dragScope)
    }
}
