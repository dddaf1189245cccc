/*
 * Wraps a drawable so that subclasses hear about level changes. It also implements the image load
 * listener with empty handlers for submit, release and intermediate failures.
 */
package talnolor

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

open class ListenerDrawable<INFO>(
    drawable: Drawable
) : DrawableWrapper(drawable), ImageLoadListener<INFO> {

    override fun onLevelChange(i: Int): Boolean {
        // The hook runs first, so a subclass sees the new level before the wrapped drawable's
        // result is returned.
        onLevelChanged(i)
        return super.onLevelChange(i)
    }

    override fun onSubmit(obj: Any?, id: String) {}

    override fun onRelease(id: String) {}

    override fun onIntermediateImageFailed(id: String, throwable: Throwable) {}

    /**
     * Called with the new level before the wrapped drawable handles the change.
     */
    @Suppress("UNUSED_PARAMETER")
    protected open fun onLevelChanged(level: Int) {
        // Subclasses must override this, because onLevelChange calls it on every level change.
        throw NullPointerException()
    }

    /**
     * Drawable that draws nothing.
     */
    class EmptyDrawable : Drawable() {

        override fun draw(canvas: Canvas) {
        }

        override fun setAlpha(i: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            // Transparent opacity matches a drawable that draws nothing.
            return PixelFormat.TRANSPARENT
        }
    }
}
