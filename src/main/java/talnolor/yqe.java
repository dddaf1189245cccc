/*
 * Draws a bitmap by filling the parent's path c with a BitmapShader paint, clipped to mClipBounds.
 * draw() falls back to super.draw() unless b is set and a bitmap exists; otherwise it calls b()
 * and a(). It rebuilds the shader only when the bitmap object changes, and reapplies q as the
 * local matrix while d is set. setAlpha and setColorFilter keep this paint in step with the
 * parent.
 */
package talnolor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Draws a bitmap through the path of the parent drawable, using a bitmap shader.
 */
public final class yqe extends dre {

    public final Paint paint = new Paint();

    private static final int UNSET_VALUE = 0;

    public final Bitmap mBitmap;

    // Bitmap the current shader was built for
    public WeakReference<Bitmap> mBitmapRef;

    public static final int UNSET = UNSET_VALUE;

    // Bitmap bounds mapped into drawable coordinates, used to clip the drawing
    public RectF mClipBounds;

    public yqe(
            Resources resources,
            Bitmap bitmap,
            Paint paint
    ) {
        super(new BitmapDrawable(resources, bitmap));
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mClipBounds = null;
        mBitmap = bitmap;
        if (paint != null) {
            this.paint.set(paint);
        }
        // setFlags replaces every flag, so flags copied from the supplied paint are dropped and
        // only anti-aliasing remains.
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void o() {

    }

    @Override
    public final void b() {
        // The RectF is allocated once, then refilled on every call by q.mapRect from j.
        super.b();
        if (mClipBounds == null) {
            mClipBounds = new RectF();
        }

        q.mapRect(mClipBounds, j);
    }

    @Override
    public final void draw(Canvas canvas) {
        l36.a();

        final boolean hasBitmap = b && mBitmap != null;
        if (!hasBitmap) {
            super.draw(canvas);
            l36.a();
            return;
        }

        b();
        a();

        final Bitmap bitmap = mBitmap;

        final Reference<Bitmap> bitmapRef = mBitmapRef;
        final Paint paint = this.paint;
        // The comparison is by identity: only a different Bitmap object rebuilds the shader, and d
        // is set so that its local matrix gets applied.
        if (bitmapRef == null || bitmapRef.get() != bitmap) {
            mBitmapRef = new WeakReference<Bitmap>(bitmap);
            if (bitmap != null) {
                paint.setShader(new BitmapShader(
                        bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP
                ));
                d = true;
            }
        }

        // d is cleared only once a shader exists, so when there is no shader the matrix update is
        // retried on the next draw.
        if (d) {
            final Shader shader = paint.getShader();
            if (shader != null) {
                shader.setLocalMatrix(q);
                d = false;
            }
        }

        paint.setFilterBitmap(r);

        // The outer save undoes concat(p). The inner save, when clip bounds exist, limits only the
        // path drawing and is restored first.
        final int count = canvas.save();
        canvas.concat(p);

        final Path clip = c;


        if (mClipBounds != null) {
            final int clipSaveCount = canvas.save();
            canvas.clipRect(mClipBounds);
            canvas.drawPath(clip, paint);
            canvas.restoreToCount(clipSaveCount);
        } else {
            canvas.drawPath(clip, paint);
        }

        canvas.restoreToCount(count);

        l36.a();
    }

    @Override
    public final void setAlpha(int alpha) {
        super.setAlpha(alpha);

        final Paint localPaint = this.paint;
        // Only a changed alpha updates the paint and invalidates; setting 128 twice invalidates
        // once.
        if (alpha != localPaint.getAlpha()) {
            localPaint.setAlpha(alpha);
            super.setAlpha(alpha);

            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Also applied to this paint, because the bitmap path is drawn with it.
        super.setColorFilter(colorFilter);
        paint.setColorFilter(colorFilter);
    }
}
