/*
 * Holds one shared Paint with anti-aliasing and bitmap filtering enabled.
 */
package talnolor;

import android.graphics.Paint;

public final class DefaultPaints {
    public static final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
}
