/*
 * Builds a BoundsAnimation toward the requested bounds only when the view's position or size
 * differs, and reports a duration only when mAnimDuration is positive.
 */
package talnolor

import android.view.View
import android.view.animation.Animation

class BoundsAnimationProvider : AnimationProviderBase() {
    override fun createAnimation(view: View, newLeft: Int, newTop: Int, newRight: Int, newBottom: Int): Animation? {
        val hasPositionChanged = view.x.toInt() != newLeft || view.y.toInt() != newTop
        val hasSizeChanged = view.width != newRight || view.height != newBottom
        // Unchanged bounds yield null, so callers get no animation.
        return if (hasPositionChanged || hasSizeChanged) {
            BoundsAnimation(view, newLeft, newTop, newRight, newBottom)
        } else {
            null
        }
    }

    override fun hasDuration(): Boolean {
        return mAnimDuration > 0
    }
}
