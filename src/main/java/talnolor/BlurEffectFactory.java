/*
 * Wraps the platform blur render effect for the given x and y radii, using DECAL edge tiling.
 */
package talnolor;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurEffectFactory {
    public static RenderEffect createBlurEffect(float f, float f2) {
        return RenderEffect.createBlurEffect(f, f2, Shader.TileMode.DECAL);
    }
}
