/*
 * Adapts an Android Paint to integer-coded drawing settings, translating stroke cap, join, style,
 * blend mode and alpha between those codes and platform types. The color filter, path effect,
 * blend mode and shader are also kept in fields, so their getters return the last value set.
 * setBlendMode uses its cached code to skip redundant updates.
 */
package talnolor;

import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

public final class PaintWrapper {

    public final Paint paint;
    public ColorFilterHolder colorFilter;
    public PathEffects pathEffect;
    public int blendMode;
    public Shader shader;

    public PaintWrapper(Paint paint) {
        this.paint = paint;
        // Starts at code 3, so a first call to setBlendMode(3) returns without touching the Paint.
        this.blendMode = 3;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final float getAlpha() {
        // Maps 0..255 onto 0..1; for example, 128 gives about 0.502.
        return this.paint.getAlpha() / 255.0f;
    }

    public final long getColor() {
        return ColorFactory.fromArgb(this.paint.getColor());
    }

    public final Shader getShader() {
        return this.shader;
    }

    public final int getStrokeCap() {
        Paint.Cap strokeCap = this.paint.getStrokeCap();
        if (strokeCap == null) {
            return 0;
        }
        // Ordinal 1 (ROUND) maps to 1, ordinal 2 (SQUARE) to 2, and BUTT or null map to 0,
        // mirroring setStrokeCap.
        int iOrdinal = strokeCap.ordinal();
        if (iOrdinal != 1) {
            return iOrdinal != 2 ? 0 : 2;
        }
        return 1;
    }

    public final int getStrokeJoin() {
        Paint.Join strokeJoin = this.paint.getStrokeJoin();
        if (strokeJoin == null) {
            return 0;
        }
        // Ordinal 1 (ROUND) gives 1, ordinal 2 (BEVEL) gives 2, and MITER or null give 0,
        // mirroring setStrokeJoin.
        int iOrdinal = strokeJoin.ordinal();
        if (iOrdinal != 1) {
            return iOrdinal != 2 ? 0 : 2;
        }
        return 1;
    }

    public final void setAlpha(float f) {
        // Rounds to the nearest step. For example, 0.5 gives rint(127.5), which is 128 because
        // rint rounds half to even.
        this.paint.setAlpha((int) ((float) Math.rint(f * 255.0f)));
    }

    public final void setBlendMode(int i) {
        if (this.blendMode == i) {
            return;
        }
        this.blendMode = i;
        // API 29 and above use Paint.setBlendMode; older versions fall back to a PorterDuff
        // xfermode for the same code.
        if (Build.VERSION.SDK_INT >= 29) {
            this.paint.setBlendMode(BlendModes.toBlendMode(i));
        } else {
            this.paint.setXfermode(new PorterDuffXfermode(BlendModes.toPorterDuffMode(i)));
        }
    }

    public final void setColor(long j) {
        this.paint.setColor(ColorFactory.toArgb(j));
    }

    public final void setColorFilter(ColorFilterHolder colorFilterHolder) {
        this.colorFilter = colorFilterHolder;
        // A null holder clears the Paint's color filter.
        this.paint.setColorFilter(colorFilterHolder != null ? colorFilterHolder.nativeColorFilter : null);
    }

    public final void setFilterBitmap(int i) {
        // Any non-zero code turns bitmap filtering on.
        this.paint.setFilterBitmap(!(i == 0));
    }

    public final void setPathEffect(PathEffects pathEffects) {
        // The cast requires the argument to be a DashPathEffectHolder or null; any other
        // PathEffects implementation throws.
        DashPathEffectHolder dashHolder = (DashPathEffectHolder) pathEffects;
        this.paint.setPathEffect(dashHolder != null ? dashHolder.dashPathEffect : null);
        this.pathEffect = pathEffects;
    }

    public final void setShader(Shader shader) {
        this.shader = shader;
        this.paint.setShader(shader);
    }

    public final void setStrokeCap(int i) {
        Paint.Cap cap;
        Paint paint = this.paint;
        if (i == 2) {
            cap = Paint.Cap.SQUARE;
        } else if (i == 1) {
            cap = Paint.Cap.ROUND;
        } else {
            cap = Paint.Cap.BUTT;
        }
        paint.setStrokeCap(cap);
    }

    public final void setStrokeJoin(int i) {
        Paint paint = this.paint;
        // Code 0 and any unknown code both give MITER.
        paint.setStrokeJoin(i == 0 ? Paint.Join.MITER : i == 2 ? Paint.Join.BEVEL : i == 1 ? Paint.Join.ROUND : Paint.Join.MITER);
    }

    public final void setStrokeMiter(float f) {
        this.paint.setStrokeMiter(f);
    }

    public final void setStrokeWidth(float f) {
        this.paint.setStrokeWidth(f);
    }

    public final void setStyle(int i) {
        // Only code 1 gives STROKE; every other code gives FILL.
        this.paint.setStyle(i == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }
}
