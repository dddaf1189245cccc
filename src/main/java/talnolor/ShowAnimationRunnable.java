/*
 * Makes the view's image visible and restarts its animation, creating and applying the animation
 * only on the first run so later runs reuse it.
 */
package talnolor;

import android.view.animation.Animation;

import de.rendavia.mticket.view.ticket.AnimationView;

public final class ShowAnimationRunnable implements Runnable {

    public final AnimationView animationView;

    public ShowAnimationRunnable(AnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void run() {
        int defaultValue = AnimationView.DEFAULT_VALUE;
        AnimationView animationView = this.animationView;
        int logLevel = ChunkedLogger.level;
        // 0 is View.VISIBLE; clearing first stops any running animation, so startAnimation plays
        // from the beginning.
        animationView.nightRiderImage.setVisibility(0);
        animationView.nightRiderImage.clearAnimation();
        if (animationView.currentAnimation == null) {
            Animation createAnimation = animationView.createAnimation();
            animationView.currentAnimation = createAnimation;
            animationView.applyAnimation(createAnimation);
        }
        Animation animation2 = animationView.currentAnimation;
        animationView.nightRiderImage.startAnimation(animation2);
    }
}
