/*
 * Makes the holder's view visible as soon as the animation starts, so it is shown while animating.
 * End and cancel keep the adapter's empty defaults, so visibility is not changed afterwards.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final VisibilityHolder holder;
    public VisibilityAnimatorListener(VisibilityHolder visibilityHolder) {
        this.holder = visibilityHolder;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.holder.view.setVisibility(View.VISIBLE);
    }
}
