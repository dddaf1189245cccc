/*
 * Draws the content through its parent, clipped to a path only when clipEnabled is set, preparing
 * the bounds before the clip path on each draw.
 */
package talnolor

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class ClippingDrawable(content: Drawable) : ClipPathDrawable(content) {

    override fun draw(canvas: Canvas) {
        Tracing.mark()
        if (!clipEnabled) {
            super.draw(canvas)
            Tracing.mark()
            return
        }
        prepareBounds()
        prepareClipPath()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        Tracing.mark()
    }
}
