/*
 * A drawable that fills a rounded rectangle over its bounds in one colour. radii holds eight
 * values, an x and a y radius per corner. updatePath rebuilds clipPath from radii and the current
 * bounds, and draw fills clipPath with the colour scaled by alpha. onPause zeroes the corners,
 * while onResume, a bounds change and setTransform rebuild the path.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

public final class RoundedDrawable extends Drawable implements ScrollStateListener {
    public int alpha;
    public boolean antiAlias;
    public int color;
    public final RectF bounds = new RectF();
    public final float[] radii = new float[8];
    public final float[] innerRadii = new float[8];
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the curved edges are drawn smoothed.
     */
    public final Paint paint = new Paint(1);
    public final Path clipPath = new Path();
    public final Path borderPath = new Path();

    /**
     * color starts at 0, so a non-zero argument is stored and triggers invalidateSelf, while 0
     * keeps the default.
     */
    public RoundedDrawable(int color) {
        this.antiAlias = false;
        this.color = 0;
        this.alpha = 255;
        if (this.color != color) {
            this.color = color;
            invalidateSelf();
        }
    }

    /**
     * Must run whenever the bounds or radii change, because draw only uses the cached clipPath.
     * Both paths are reset first, since addRoundRect appends to what a path already holds.
     */
    public final void updatePath() {
        Path path = this.clipPath;
        path.reset();
        Path path2 = this.borderPath;
        path2.reset();
        RectF rectF = this.bounds;
        rectF.set(getBounds());
        rectF.inset(0.0f, 0.0f);
        int i = 0;
        float[] fArr;
        while (true) {
            fArr = this.innerRadii;
            if (i >= fArr.length) {
                break;
            }
            fArr[i] = (this.radii[i] + 0.0f) - 0.0f;
            i++;
        }
        path2.addRoundRect(rectF, fArr, Path.Direction.CW);
        rectF.inset(-0.0f, -0.0f);
        rectF.inset(0.0f, 0.0f);
        path.addRoundRect(rectF, this.radii, Path.Direction.CW);
        rectF.inset(-0.0f, -0.0f);
    }

    @Override
    public final void draw(Canvas canvas) {
        Paint paint = this.paint;
        // Combines the colour's own alpha with the drawable alpha through
        // DrawableUtils.multiplyColorAlpha, so setAlpha fades the fill without changing color.
        paint.setColor(DrawableUtils.multiplyColorAlpha(this.color, this.alpha));
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(this.antiAlias);
        canvas.drawPath(this.clipPath, paint);
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getOpacity() {
        // The top byte of the combined colour decides the result: 0 gives PixelFormat.TRANSPARENT
        // (-2), 255 gives OPAQUE (-1), and any other value gives TRANSLUCENT (-3).
        int i = DrawableUtils.multiplyColorAlpha(this.color, this.alpha) >>> 24;
        if (i == 0) {
            return -2;
        }
        return i != 255 ? -3 : -1;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onPause() {
        // The radii are zeroed, not saved, so after onResume the corners stay square until
        // setTransform supplies new values.
        Arrays.fill(this.radii, 0.0f);
        updatePath();
        invalidateSelf();
    }

    @Override
    public final void onResume() {
        updatePath();
        invalidateSelf();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // updatePath reads getBounds(), which already holds the new rectangle when onBoundsChange
        // is called.
        updatePath();
    }

    @Override
    public final void setAlpha(int i) {
        // Only a changed alpha triggers a redraw, so setting the same value again costs nothing.
        if (i != this.alpha) {
            this.alpha = i;
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void setEnabled(boolean z) {
        if (this.antiAlias != z) {
            this.antiAlias = z;
            invalidateSelf();
        }
    }

    @Override
    public final void setTransform(float[] fArr) {
        float[] fArr2 = this.radii;
        // null means square corners. Any other array must hold exactly 8 values, checked by
        // Preconditions.checkArgument, and it is copied, so later edits to the caller's array have
        // no effect.
        if (fArr == null) {
            Arrays.fill(fArr2, 0.0f);
        } else {
            Preconditions.checkArgument(fArr.length == 8, "radii should have exactly 8 values");
            System.arraycopy(fArr, 0, fArr2, 0, 8);
        }
        updatePath();
        invalidateSelf();
    }
}
