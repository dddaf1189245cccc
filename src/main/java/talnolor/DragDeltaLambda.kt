/*
 * Forwards the current hit-test entry's position to the callback, ignoring the previous entry and
 * the offset.
 */
package talnolor

import androidx.compose.ui.geometry.Offset

class DragDeltaLambda constructor(private val onPosition : (Offset) -> Unit) : (HitTestEntry, HitTestEntry, Offset) -> Unit {



   override fun invoke(previous : HitTestEntry, current : HitTestEntry, offset : Offset) {
         this.onPosition.invoke(current.position)
   }


}
