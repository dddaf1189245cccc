/*
 * Sets the dimming view's alpha on every animation frame, so the animator must produce Float
 * values.
 */
package talnolor

import android.animation.ValueAnimator

internal class DimmingUpdateListener(private val holder: BottomSheetDimmer.DimmingBottomSheetCallback) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        holder.dimmingView.alpha = it.animatedValue as Float
    }
}
