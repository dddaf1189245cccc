/*
 * Builds a platform WindowInsetsAnimation for the given inset type mask, interpolator and duration
 * in milliseconds; the class needs API level 30.
 */
package talnolor;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimationFactory {

    public static WindowInsetsAnimation create(int typeMask, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(typeMask, interpolator, duration);
    }
}
