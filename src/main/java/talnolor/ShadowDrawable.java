/*
 * Drawable that draws nothing and reports translucent opacity. Its static helpers compute shadow
 * offsets, optionally adding the share of a corner offset left over at 45 degrees.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {
    /**
     * Precalculated value of cos(45 degrees).
     */
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    public static float computeSmallOffset(float maxShadowSize, float offset, boolean applyOffset) {
        // Example: with maxShadowSize 4 and offset 10, 1 - cos45 is about 0.293, giving 4 + 2.93 =
        // 6.93. Without applyOffset the result is 4.
        return applyOffset ? (float)(maxShadowSize + (1.0 - COS_45_DEGREES) * offset) : maxShadowSize;
    }

    public static float computeLargeOffset(float maxShadowSize, float offset, boolean applyOffset) {
        if (applyOffset) {
            double offsetComponent = (1.0 - COS_45_DEGREES) * offset;
            // The shadow size is scaled by 1.5 here: maxShadowSize 4 with offset 10 gives 6 + 2.93
            // = 8.93, or 6 without applyOffset.
            float shadowComponent = maxShadowSize * 1.5f;
            return (float)(offsetComponent + shadowComponent);
        } else {
            return maxShadowSize * 1.5f;
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
