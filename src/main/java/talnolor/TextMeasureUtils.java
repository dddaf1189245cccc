/*
 * Measures the pixel bounds of the text range from i to i2. Plain text, or a range with no
 * metric-affecting span boundary, is measured in one call. Otherwise the range is split at span
 * transitions and each run is measured with its own adjusted paint, and the runs are combined into
 * one rectangle.
 */
package talnolor;

import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextMeasureUtils {

    public static final Rect measureTextBounds(TextPaint textPaint, CharSequence charSequence, int i, int i2) {
        // Starting the search at i-1 lets a span boundary exactly at i count. Only when the next
        // transition is i2 itself does the single-call path apply.
        if (!(charSequence instanceof Spanned) || ((Spanned) charSequence).nextSpanTransition(i - 1, i2, MetricAffectingSpan.class) == i2) {
            Rect rect = new Rect();
            // The CharSequence overload of getTextBounds exists from API 29. Older versions must
            // measure a String copy.
            if (Build.VERSION.SDK_INT >= 29) {
                textPaint.getTextBounds(charSequence, i, i2, rect);
            } else {
                textPaint.getTextBounds(charSequence.toString(), i, i2, rect);
            }
            return rect;
        }
        Rect rect2 = new Rect();
        Rect rect3 = new Rect();
        // One scratch paint is reset from the original before each run. Span changes from one run
        // therefore do not carry into the next.
        TextPaint textPaint2 = new TextPaint();
        // If i is not below i2, the loop never runs and an all-zero Rect is returned.
        while (i < i2) {
            int nextSpanTransition = ((Spanned) charSequence).nextSpanTransition(i, i2, MetricAffectingSpan.class);
            MetricAffectingSpan[] metricAffectingSpanArr = ((Spanned) charSequence).getSpans(i, nextSpanTransition, MetricAffectingSpan.class);
            textPaint2.set(textPaint);
            for (MetricAffectingSpan metricAffectingSpan : metricAffectingSpanArr) {
                // Zero-length spans are skipped, so they never change the paint.
                if (((Spanned) charSequence).getSpanStart(metricAffectingSpan) != ((Spanned) charSequence).getSpanEnd(metricAffectingSpan)) {
                    metricAffectingSpan.updateMeasureState(textPaint2);
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                textPaint2.getTextBounds(charSequence, i, nextSpanTransition, rect3);
            } else {
                textPaint2.getTextBounds(charSequence.toString(), i, nextSpanTransition, rect3);
            }
            // Run widths are summed into right while left stays 0. Runs of width 30 and 45 give
            // right 75. Because the rect starts at zero, top never goes above 0 and bottom never
            // below 0.
            rect2.right += rect3.width();
            rect2.top = Math.min(rect2.top, rect3.top);
            rect2.bottom = Math.max(rect2.bottom, rect3.bottom);
            i = nextSpanTransition;
        }
        return rect2;
    }
}
