/*
 * Replacement span that sizes a rasterized emoji to the current text. getSize reads the paint's
 * font metrics and two short fields from the rasterizer's metadata. It caches the resulting scale
 * and width in the span and reports the width. The metadata fields are found through offset
 * lookups, and an absent field counts as 0.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class RasterizedSpan extends ReplacementSpan {
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final EmojiRasterizer rasterizer;
    public float scale = 1.0f;
    public short width = -1;

    public RasterizedSpan(EmojiRasterizer rasterizer) {
        AttributeKitLongSparseArray.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final int getSize(Paint paint, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetrics = this.fontMetrics;
        paint.getFontMetricsInt(fontMetrics);
        // The font height is the absolute distance from ascent to descent.
        float abs = Math.abs(fontMetrics.descent - fontMetrics.ascent) * 1.0f;
        EmojiRasterizer rasterizer = this.rasterizer;
        // scale the glyph metrics to the height of the paint's font
        MetadataItem metadata = rasterizer.getMetadata();
        int offset = metadata.offset(14);
        // The scale is the font height divided by the stored short. For example, ascent -30 and
        // descent 10 give a height of 40, and a stored 20 gives a scale of 2.0.
        this.scale = abs / (offset != 0 ? metadata.buffer.getShort(offset + metadata.position) : (short) 0);
        MetadataItem metadata2 = rasterizer.getMetadata();
        int offset2 = metadata2.offset(14);
        if (offset2 != 0) {
            metadata2.buffer.getShort(offset2 + metadata2.position);
        }
        MetadataItem metadata3 = rasterizer.getMetadata();
        int offset3 = metadata3.offset(12);
        // The product is truncated to int and then to short. With scale 2.0, a stored 18 gives a
        // width of 36.
        this.width = (short) (int) ((offset3 != 0 ? metadata3.buffer.getShort(offset3 + metadata3.position) : (short) 0) * this.scale);
        // Copying ascent, descent, top and bottom makes the line height match the paint's font;
        // leading is left as the caller set it.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetrics.ascent;
            fontMetricsInt.descent = fontMetrics.descent;
            fontMetricsInt.top = fontMetrics.top;
            fontMetricsInt.bottom = fontMetrics.bottom;
        }
        return this.width;
    }
}
