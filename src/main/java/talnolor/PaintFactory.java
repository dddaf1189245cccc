/*
 * Builds paint wrappers with smoothing flags preset.
 */
package talnolor;

import android.graphics.Paint;

public final class PaintFactory
{
	public static final PaintWrapper create() {
		// 7 = ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG | DITHER_FLAG
		return new PaintWrapper(new Paint(7));
	}

}
