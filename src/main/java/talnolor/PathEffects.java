/*
 * Wraps an Android DashPathEffect with phase 0 for the given intervals in an mk.
 */
package talnolor;

import android.graphics.DashPathEffect;

public interface PathEffects {
    final class DashPathEffectFactory {
        public static mk createDashPathEffect (float[] intervals) {
            return new mk(new DashPathEffect(intervals, 0.0F));
        }
    }
}
