/*
 * A drawable that paints a moving gradient across its area. When the bounds change, it rebuilds
 * the gradient shader from the shimmer configuration and starts the animator if the conditions
 * allow. Each animator update invalidates the drawable, and draw rotates the shader by the
 * configured angle, in degrees, and translates it by an offset taken from the animator's progress.
 * Nothing is drawn until both a configuration and a shader exist.
 */
package talnolor;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {
    public ValueAnimator animator;
    public com.facebook.shimmer.a shimmer;
    /**
     * Invalidating on every animation update makes draw run again with the new animated fraction.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            ShimmerDrawable.this.invalidateSelf();
        }
    };

    public final Paint paint = new Paint();
    /**
     * A copy of the drawing area moved to the origin. draw uses this copy, not getBounds().
     */
    public final Rect bounds = new Rect();
    /**
     * A single matrix that draw resets and rebuilds every frame.
     */
    public final Matrix matrix = new Matrix();

    public ShimmerDrawable() {
        this.paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator valueAnimator = this.animator;
        // The animator starts only when it exists and is not already started, the configuration
        // exists with its o field true, and a callback is attached, since without a callback
        // invalidateSelf reaches no view.
        boolean started = valueAnimator != null && valueAnimator.isStarted();
        if (this.animator != null && !started) {
            com.facebook.shimmer.a config = this.shimmer;
            boolean autoStart = config != null && config.o;
            if (autoStart && getCallback() != null) {
                this.animator.start();
            }
        }
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // When the width or height is zero, the previous shader, if any, stays in place.
        if (width != 0 && height != 0) {
            com.facebook.shimmer.a config = this.shimmer;
            if (config != null) {
                int tileWidth = config.g;
                int vertical = 0;
                // When the configured size is zero or negative, it falls back to a multiplier of
                // the bounds. For example, a width of 400 with a multiplier of 0.5 gives a tile
                // width of 200.
                if (tileWidth <= 0) {
                    tileWidth = Math.round(this.shimmer.i * ((float) width));
                }
                int tileHeight = this.shimmer.h;
                if (tileHeight <= 0) {
                    tileHeight = Math.round(this.shimmer.j * ((float) height));
                }
                com.facebook.shimmer.a current = this.shimmer;
                Shader shader = null;
                int shape = current.f;
                // A shape value of exactly 1 gets a radial gradient, and any other value gets a
                // linear one.
                if (shape != 1) {
                    int direction = current.c;
                    // Directions 1 and 3 lay the gradient vertically, from (0,0) to
                    // (0,tileHeight). Every other direction lays it horizontally, from (0,0) to
                    // (tileWidth,0).
                    if (direction == 1 || direction == 3) {
                        vertical = 1;
                    }
                    float bottom = 0.0f;
                    float right = vertical != 0 ? 0 : tileWidth;
                    if (vertical != 0) {
                        bottom = tileHeight;
                    }
                    shader = new LinearGradient(0.0f, 0.0f, right, bottom, this.shimmer.b, this.shimmer.a, Shader.TileMode.CLAMP);
                } else {
                    // The radius is the larger tile side divided by √2. For example, a 200×100
                    // tile gives about 141.4.
                    shader = new RadialGradient(tileWidth / 2.0f, tileHeight / 2.0f, (float) (Math.max(tileWidth, tileHeight) / Math.sqrt(2.0d)), this.shimmer.b, this.shimmer.a, Shader.TileMode.CLAMP);
                }
                this.paint.setShader(shader);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.shimmer != null) {
            Shader shader = this.paint.getShader();
            if (shader != null) {
                // Each shift is one side length plus the other side multiplied by the tangent of
                // the angle. For example, with width 300, height 100 and angle 0, xShift is 300
                // and yShift is 100.
                float angle = (float) Math.tan(Math.toRadians(this.shimmer.m));
                Rect bounds = this.bounds;
                float height = bounds.height();
                float yShift = bounds.width() * angle + height;
                float width = bounds.width();
                float xShift = angle * bounds.height() + width;
                ValueAnimator animator = this.animator;
                float dx = 0.0f;
                float progress;
                if (animator != null) {
                    progress = animator.getAnimatedFraction();
                } else {
                    progress = 0.0f;
                }
                int direction = this.shimmer.c;
                float dy;
                // Directions 1 and 3 offset the shader only vertically, passing ±yShift to the
                // interpolation in opposite orders. Direction 2 and any other value offset it only
                // horizontally with ±xShift, again in opposite orders. Progress stays at 0 when
                // there is no animator.
                if (direction != 1) {
                    if (direction != 2) {
                        if (direction == 3) {
                            dy = Interpolation.lerp(-yShift, yShift, progress, yShift);
                        } else {
                            float end = -xShift;
                            dx = Interpolation.lerp(xShift, end, progress, end);
                            dy = 0.0f;
                        }
                    } else {
                        dx = Interpolation.lerp(-xShift, xShift, progress, xShift);
                        dy = 0.0f;
                    }
                } else {
                    float end = -yShift;
                    dy = Interpolation.lerp(yShift, end, progress, end);
                }
                Matrix localMatrix = this.matrix;
                localMatrix.reset();
                // Rotation about the center comes first and postTranslate afterwards, so the
                // offset is applied in screen axes instead of being rotated with the gradient.
                localMatrix.setRotate(this.shimmer.m, bounds.width() / 2.0f, bounds.height() / 2.0f);
                localMatrix.postTranslate(dx, dy);
                this.paint.getShader().setLocalMatrix(localMatrix);
                canvas.drawRect(bounds, this.paint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        com.facebook.shimmer.a config = this.shimmer;
        // The result is PixelFormat.TRANSLUCENT (-3) when a configuration exists and its n or p
        // field is true. Otherwise, including when there is no configuration, it is
        // PixelFormat.OPAQUE (-1).
        return (config == null || !(config.n || config.p)) ? -1 : -3;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int width = bounds.width();
        int height = bounds.height();
        // Only the size of the new bounds is kept, placed at the origin. The shader is then
        // rebuilt for that size, and the animation is started if the conditions allow.
        this.bounds.set(0, 0, width, height);
        updateShader();
        startAnimation();
    }

    /**
     * Alpha and color filter requests are ignored and never reach the paint.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }
}
