/*
 * Layers source over destination with SRC_OVER in one RenderEffect; RenderEffect needs Android API
 * 31 or later.
 */
package talnolor;

import android.graphics.BlendMode;
import android.graphics.RenderEffect;

public final class RenderEffectUtils {
    public static RenderEffect blendEffects(RenderEffect destination, RenderEffect source) {
       return RenderEffect.createBlendModeEffect(destination, source, BlendMode.SRC_OVER);
    }
}
