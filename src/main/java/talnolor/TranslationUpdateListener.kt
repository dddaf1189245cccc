package talnolor

import android.animation.ValueAnimator

/**
 * TranslationUpdateListener is an Animator update listener that sets the Y translation of a screen based on the animated
 * value.
 *
 * @param screen The screen to which the Y translation will be applied.
 */
class TranslationUpdateListener(val screen: com.swmansion.rnscreens.c) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Retrieve the animated value from the animation
        val animatedValue = animation.animatedValue
        // This is a safe cast, so an animator producing non-Float values, such as an integer
        // animator, leaves the translation untouched.
        val translationY = (animatedValue as? Float)?.toFloat()

        // Set the Y translation of the screen based on the translationY value
        translationY?.let {
            // The view is looked up on every frame and never cached.
            val view = screen.s()
            view.setTranslationY(it)
        }
    }
}
