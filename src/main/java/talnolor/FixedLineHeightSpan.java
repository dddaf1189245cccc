package talnolor;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * A {@link LineHeightSpan} that sets a fixed line height.
 */
public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    /**
     * @param lineHeight Desired line height
     */
    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(
            CharSequence text,
            int start,
            int end,
            int spanstartv,
            int v,
            Paint.FontMetricsInt fm) {
        // Fonts that report no positive height are left unchanged.
        int originalLineHeight = fm.descent - fm.ascent;
        if (originalLineHeight <= 0) {
            return;
        }

        // The target height is rounded up to a whole pixel, so 17.2 becomes 18.
        int ceilLineHeight = (int) Math.ceil(lineHeight);
        // Example: an original height of 20 and a target of 18 give a ratio of 0.9.
        float ratio = ceilLineHeight * 1.0f / originalLineHeight;

        // Scale the descent first, then derive the ascent from it
        fm.descent = (int) Math.ceil((double) fm.descent * ratio);
        // Taking the ascent from the scaled descent makes the final height exactly the rounded
        // target.
        fm.ascent = fm.descent - ceilLineHeight;
    }
}
