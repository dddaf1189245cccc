/*
 * Applies pinch-zoom to a ScalableImageView by scaling its image matrix around the gesture focus,
 * then redrawing the view.
 */
package talnolor

import android.graphics.Matrix
import android.view.ScaleGestureDetector
import de.talnolor.ui.ScalableImageView

/*
 Avec pinch to zoom, ajustement au point de contact.
*/
class ScaleListener(val view: ScalableImageView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val matrix: Matrix = view.imageMatrix
        val scale: Float = detector.scaleFactor
        val focusX: Float = detector.focusX
        val focusY: Float = detector.focusY

        // Scaling about the focus keeps the point between the fingers fixed on screen.
        matrix.postScale(scale, scale, focusX, focusY)
        view.invalidate()

        // Returning true makes the next scaleFactor relative to this event.
        return true
    }
}
