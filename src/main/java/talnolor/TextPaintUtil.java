/*
 * Sets a paint's alpha from a float on the 0 to 1 scale.
 */
package talnolor;

import android.text.TextPaint;

public final class TextPaintUtil {
    public static final void setAlpha(TextPaint paint, float alpha) {
        // NaN leaves the paint untouched; other values are clamped to 0..1, so 0.5 becomes
        // round(127.5) = 128.
        if (Float.isNaN(alpha)) {
            return;
        }
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        paint.setAlpha(Math.round(alpha * 255));
    }
}
