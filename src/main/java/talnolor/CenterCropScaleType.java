/*
 * Sets a matrix to a uniform scale taken from the larger of width and height, then centres the
 * bitmap along the other axis inside the bounds. The translation is rounded to whole pixels.
 */
package talnolor;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Stateless, so the shared INSTANCE can be used everywhere.
 */
public final class CenterCropScaleType extends BaseScaleType {
	public static final CenterCropScaleType INSTANCE = new CenterCropScaleType();

	@Override
	public void applyToMatrix(Matrix matrix, Rect bounds, int bitmapWidth, int bitmapHeight, float paddingHorizontal, float paddingVertical, float width, float height) {
		float scale;
		float dx;
		float dy;
		// Example: width 2, height 3, bounds 0..100 wide, bitmapWidth 50 gives scale 3 and dx =
		// 0.5 * (100 - 150) = -25. The 150-pixel image overhangs 25 pixels on each side.
		if (height > width) {
			scale = height;
			dx = bounds.left + 0.5f * (bounds.width() - (bitmapWidth * scale));
			dy = bounds.top;
		} else {
			scale = width;
			dx = bounds.left;
			dy = bounds.top + 0.5f * (bounds.height() - (bitmapHeight * scale));
		}
		matrix.setScale(scale, scale);
		// Adding 0.5 before the int cast rounds positive offsets to the nearest pixel. Negative
		// offsets are truncated toward zero instead.
		matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
	}

	@Override
	public String toString() {
		return "center_crop";
	}
}
