/*
 * Returns a cursor position from the text run. The range 0 to i is treated as left-to-right
 * context, the search starts at offset i2, and the option value is 2.
 */
package talnolor;

import android.text.TextPaint;

public final class TextCursor {

    public static int PivotFinderCallback(TextPaint textPaint, CharSequence charSequence, int i, int i2) {
        return textPaint.getTextRunCursor(charSequence, 0, i, false, i2, 2);
    }
}
