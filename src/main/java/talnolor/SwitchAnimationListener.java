/*
 * Drives a switch drawable from a ValueAnimator: each frame applies the animated fraction to the
 * stored state, sets the drawable's progress and requests a redraw.
 */
package talnolor;

import android.animation.ValueAnimator;

public final class SwitchAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwitchDrawable drawable;
    public final SwitchDrawable.State state;

    public SwitchAnimationListener(SwitchDrawable switchDrawable, SwitchDrawable.State switchState) {
        this.drawable = switchDrawable;
        this.state = switchState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Float values; any other type fails the cast.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        SwitchDrawable drawable = this.drawable;
        SwitchDrawable.State stateFrom = this.state;
        SwitchDrawable.interpolateState(floatValue, stateFrom);
        drawable.setProgress(floatValue, stateFrom, false);
        drawable.invalidateSelf();
    }
}
