/*
 * Forwards an animator's start, end and cancel events to an AnimationCallback.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final AnimationCallback callback;
    public final View view;

    public ViewAnimatorListener(AnimationCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        callback.onStart();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        callback.onEnd();
    }

    /**
     * A canceled Animator also calls onAnimationEnd afterwards, so the callback receives onCancel
     * followed by onEnd.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        callback.onCancel();
    }

}
