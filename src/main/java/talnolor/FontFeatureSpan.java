/*
 * Span that applies a fixed font-feature settings string to the paint.
 */
package talnolor;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontFeatureSpan extends MetricAffectingSpan {
    public final String settings;

    public FontFeatureSpan(String setting) {
        settings = setting;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The same settings are applied when drawing and when measuring, so measured widths match
        // the drawn glyphs.
        ds.setFontFeatureSettings(settings);
    }

    @Override
    public final void updateMeasureState(TextPaint ds) {
        ds.setFontFeatureSettings(settings);
    }
}
