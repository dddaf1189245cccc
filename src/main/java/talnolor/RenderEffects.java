/*
 * Wraps a RenderEffect in an offset effect of zero on both axes, leaving its placement unchanged.
 */
package talnolor;

import android.graphics.RenderEffect;

public final class RenderEffects {
    public static RenderEffect createOffsetEffect(RenderEffect effect) {
        return RenderEffect.createOffsetEffect(0.0f, 0.0f, effect);
    }
}
