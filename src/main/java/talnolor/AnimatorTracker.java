/*
 * Listener that keeps two animator collections in step with each animation's lifecycle. On start
 * the animator is added to the transition object's t_2 collection. On end it is removed both from
 * that collection and from the supplied animator list, so a finished animator is left in neither.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorTracker extends AnimatorListenerAdapter {
    public final AnimatorList mAnimators;
    public final androidx.transition.o mTransitionManager;

    public AnimatorTracker(androidx.transition.o transition, AnimatorList animatorList) {
        this.mTransitionManager = transition;
        this.mAnimators = animatorList;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.mAnimators.remove(animator);
        this.mTransitionManager.t_2.remove(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.mTransitionManager.t_2.add(animator);
    }
}
