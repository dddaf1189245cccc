/*
 * Animates an alpha value, set on the swipe refresh layout's B field, linearly from startAlpha to
 * endAlpha as the animation runs.
 */
package talnolor;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    public SwipeRefreshAnimation(SwipeRefreshLayout swipeRefreshLayout, int i, int i2) {
        this.layout = swipeRefreshLayout;
        this.startAlpha = i;
        this.endAlpha = i2;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        // The fraction f runs from 0 to 1. With a start of 255 and an end of 76, f = 0.5 gives
        // -179 * 0.5 + 255 = 165.5, which is truncated to 165.
        this.layout.B.setAlpha((int) ((this.endAlpha - this.startAlpha) * f + this.startAlpha));
    }
}
