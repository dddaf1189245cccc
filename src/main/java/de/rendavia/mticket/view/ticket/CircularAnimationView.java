/*
 * Spins the shared image a full turn around the centre. The turn time comes from the configured
 * speed, and the direction from the switched flag.
 */
package de.rendavia.mticket.view.ticket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import talnolor.CircularAnimationConfig;

public class CircularAnimationView extends AnimationView {

    public CircularAnimationView(final Context context) {
        super(context);
    }

    @Override
    public final long getAnimationDuration() {
        final CircularAnimationConfig circleParams = (CircularAnimationConfig) animationParams;
        // The speed works as degrees per second: 30 gives 360 / 30 * 1000 = 12000 ms per turn.
        // animationParams must hold a CircularAnimationConfig, or the cast fails.
        return 360 / circleParams.getSpeed() * 1000;
    }

    @Override
    public final Animation createAnimation() {
        final CircularAnimationConfig circleParams = (CircularAnimationConfig) animationParams;
        // Switched runs from 360 to 0 degrees, otherwise from 0 to 360. Both pivot at half the
        // parent's width and height.
        if (circleParams.isSwitched()) {
            return new RotateAnimation(360, 0, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        }
        return new RotateAnimation(0, 360, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
    }

    public void setAnimationAndDrawable(final CircularAnimationConfig largitorAnimationParams, final Drawable drawable) {
        setAnimationParams(largitorAnimationParams);
        setDrawable(drawable);
    }

    public void setAnimationParams(final CircularAnimationConfig circleParams) {
        animationParams = circleParams;
    }
}
