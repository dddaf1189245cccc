/*
 * Animator listener that shows the host's view as a show animation starts and hides it only once a
 * hide animation ends, so the view stays visible while either animation runs.
 */
package talnolor

import android.animation.Animator

import de.talnolor.utils.ViewUtils

class VisibilityAnimatorListener2(
    val visible: Boolean,
    val host: ViewBinder2
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (this.visible) {
            ViewUtils.setVisible(host.view, this.visible)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!this.visible) {
            ViewUtils.setVisible(host.view, this.visible)
        }
    }

    /**
     * A cancelled animator still calls onAnimationEnd, so a hide is applied there.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
