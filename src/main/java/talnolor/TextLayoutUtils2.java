/*
 * Wraps the PrecomputedText.Params.Builder constructor for a paint; PrecomputedText needs Android
 * API 28 or later.
 */
package talnolor;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextLayoutUtils2 {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
