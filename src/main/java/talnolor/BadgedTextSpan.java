/*
 * Draws a span of text through its own TextRenderer instead of the layout's paint, and can place a
 * circular badge over the span's top-right corner. The layout calls getSize first, which copies
 * the paint's text size into the renderer and reports rounded metrics and width. draw then reuses
 * that renderer state, stores the drawn box in bounds, and paints the text and then the badge.
 */
package talnolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class BadgedTextSpan extends ReplacementSpan {
    /**
     * Reused on every draw call, and left holding the most recently drawn box.
     */
    public final RectF bounds = new RectF();
    public final TextRenderer.Badge badge;
    public final TextRenderer textRenderer;

    public BadgedTextSpan(Context context, TextRenderer.Style style, TextRenderer.Badge badge) {
        this.badge = badge;
        this.textRenderer = new TextRenderer(context, style);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint unused) {
        CharSequence subText = text.subSequence(start, end);
        TextRenderer renderer = this.textRenderer;
        // This is the right edge, not the width: the span's measured width added to its left x.
        float width = renderer.getTextWidthRange(text, start, end) + x;
        this.bounds.set(x, top, width, bottom);
        renderer.drawText(canvas, subText, this.bounds);
        TextRenderer.Badge badge = this.badge;
        if (badge != null) {
            // The badge is a filled circle with an outline, centered on the top right corner
            RectF bounds = this.bounds;
            float center = bounds.right;
            float center2 = bounds.top;
            Paint paint = renderer.paint;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(badge.fillColor);
            float radius = badge.size / 2;
            canvas.drawCircle(center, center2, radius, paint);
            // The outline is drawn after the fill with the same center and radius, so it stays
            // visible over the fill.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(badge.strokeWidth);
            paint.setColor(badge.strokeColor);
            canvas.drawCircle(center, center2, radius, paint);
        }
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        float textSize = paint.getTextSize();
        TextRenderer renderer = this.textRenderer;
        renderer.setTextSize(textSize);
        if(fontMetrics != null) {
            // Ascent is the negated baseline offset and descent adds the total height; for
            // example, a baseline of 30 and a height of 40 give top -30 and bottom 10.
            int top = Math.round(-renderer.getBaselineY());
            fontMetrics.ascent = top;
            fontMetrics.top = top;
            int bottom = Math.round(top + renderer.getTotalHeight());
            fontMetrics.descent = bottom;
            fontMetrics.bottom = bottom;
        }

        return Math.round(renderer.getTextWidthRange(text, start, end));
    }
}
