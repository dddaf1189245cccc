/*
 * Copies each animated Float value onto the translationY of the object returned by screen.s().
 */
package talnolor

import android.animation.ValueAnimator

public class ScreenTranslationListener(private val screen: com.swmansion.rnscreens.c) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        (anim.animatedValue as? Float)?.let {
            this.screen.s().translationY = it
        }
    }
}
