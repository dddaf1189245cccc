/*
 * Shifts text vertically by shiftFactor times the font ascent, applying the same shift when
 * measuring and when drawing so line metrics match what is rendered.
 */
package talnolor;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BaselineShiftSpan extends MetricAffectingSpan {
    public final float shiftFactor;

    public BaselineShiftSpan(float shiftFactor) {
        this.shiftFactor = shiftFactor;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Paint.ascent() is negative, so a positive factor raises the text: an ascent of -20 with
        // factor 0.5 adds ceil(-10) = -10. The += stacks this with shifts from other spans.
        textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * shiftFactor);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * shiftFactor);
    }

}
