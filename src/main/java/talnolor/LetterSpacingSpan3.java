/*
 * Span that applies a fixed spacing as Paint letter spacing, which is measured in ems, by dividing
 * it by the effective text size; spacing 2 at size 40 and scaleX 1 gives 0.05.
 */
package talnolor;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan3 extends MetricAffectingSpan {
    public final float spacing;

    public LetterSpacingSpan3(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize() * textPaint.getTextScaleX();
        // A zero size is skipped, leaving spacing unchanged instead of dividing by zero; measure
        // and draw use the same formula so widths agree.
        if (textSize != 0.0f) {
            textPaint.setLetterSpacing(this.spacing / textSize);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        float textSize = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (textSize != 0.0f) {
            textPaint.setLetterSpacing(this.spacing / textSize);
        }
    }
}
