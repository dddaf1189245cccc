/*
 * Pans a scalable image view on scroll gestures by moving its image matrix and redrawing.
 */
package talnolor

import android.view.GestureDetector
import android.view.MotionEvent
import de.talnolor.ui.ScalableImageView

class ImagePanListener(private val imageView: ScalableImageView) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // The distances are negated because a scroll distance is the old position minus the new
        // one.
        imageView.imageMatrix.postTranslate(-distanceX, -distanceY)
        imageView.invalidate()
        return true
    }
}
