/*
 * Touch listener that dismisses the dialog when a press lands outside both the inside view and the
 * anchor view.
 */
package talnolor

import android.view.MotionEvent
import android.view.View

internal class OutsideTouchListener(
    val dialog: MapViewModelOwner,
    val insideView: View,
    val anchorView: View) : View.OnTouchListener {
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // A press inside either view is consumed, with no dismissal and no click.
      if (MapViewModelOwner.isTouchInside(insideView, event)) {
        return true
      }
      if (MapViewModelOwner.isTouchInside(anchorView, event)) {
        return true
      }
      dialog.dismiss()
    }
    // Other actions, and presses that triggered a dismissal, fall through to performClick on the
    // touched view.
    return view.performClick()
  }
}
