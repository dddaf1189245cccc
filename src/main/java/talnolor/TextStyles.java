/*
 * Supplies noOpStyle, one shared CharacterStyle that changes nothing, so text spanned with it
 * draws as it would without the span.
 */
package talnolor;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class TextStyles {
    public static final NoOpCharacterStyle noOpStyle = new NoOpCharacterStyle();

    // leaves the paint untouched
    public static final class NoOpCharacterStyle extends CharacterStyle {
        @Override
        public final void updateDrawState(TextPaint textPaint) {
        }
    }
}
