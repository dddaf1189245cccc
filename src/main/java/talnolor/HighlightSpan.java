/*
 * A background-colour span, also typed as CustomSpan, that paints the given colour behind text.
 */
package talnolor;

import android.text.style.BackgroundColorSpan;

public final class HighlightSpan extends BackgroundColorSpan implements CustomSpan {
    public HighlightSpan(int i) {
        super(i);
    }
}
