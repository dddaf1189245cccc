/*
 * Declares one factory method that returns an ObjectAnimator when asked.
 */
package talnolor;

import android.animation.ObjectAnimator;

public interface AnimatorProvider {
    ObjectAnimator createAnimator();
}
