/*
 * Builds a view animation for one configured property, hiding the view when isShown() is true and
 * revealing it otherwise.
 */
package talnolor

import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.RELATIVE_TO_SELF
import android.view.animation.ScaleAnimation

abstract class PropertyAnimation : AnimationProviderBase() {
    final override fun isAnimated(): Boolean {
        // createAnimation throws when the property is null, so this check guards it.
        return duration > 0 && (animatedProperty != null)
    }

    /**
     * Subclasses set the direction: true animates towards hidden, false towards shown.
     */
    abstract fun isShown(): Boolean
    final override fun createAnimation(view: View, l: Int, t: Int, r: Int, b: Int): Animation {
        val property = animatedProperty ?: throw AnimationConfigException("Missing animated property from animation config")
        return when (property) {
            // When shown, alpha goes from the current alpha to 0; otherwise it goes from 0 to the
            // current alpha.
            AnimatedProperty.ALPHA -> ViewAlphaAnimation(view, if (isShown()) view.alpha else 0F, if (!isShown()) view.alpha else 0F)
            // SCALE_X pivots at the horizontal centre and top edge, SCALE_Y at the left edge and
            // vertical centre, and SCALE_BOTH at the centre.
            AnimatedProperty.SCALE_X -> ScaleAnimation(if (isShown()) 1F else 0F, if (isShown()) 0F else 1F, 1F, 1F, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0F)
            AnimatedProperty.SCALE_Y -> ScaleAnimation(1F, 1F, if (isShown()) 1F else 0F, if (isShown()) 0F else 1F, RELATIVE_TO_SELF, 0F, RELATIVE_TO_SELF, 0.5f)
            AnimatedProperty.SCALE_BOTH -> ScaleAnimation(if (isShown()) 1F else 0F, if (isShown()) 0F else 1F, if (isShown()) 1F else 0F, if (isShown()) 0F else 1F, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f)
            else -> throw AnimationConfigException("Missing animation for property : $animatedProperty")
        }
    }
}
