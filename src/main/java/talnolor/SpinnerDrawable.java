/*
 * Wraps a drawable and spins it around the centre of its bounds, scheduling itself every 20 ms.
 * The rotation step comes from rotationPeriod, and the direction comes from clockwise.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class SpinnerDrawable extends WrappedDrawable implements Runnable {
    public int rotationPeriod;
    public boolean clockwise;
    public float rotation;
    public boolean scheduled;

    @Override
    public final void draw(Canvas canvas) {
        int iSave = canvas.save();
        Rect bounds = getBounds();
        int right = bounds.right;
        int left = bounds.left;
        int bottom = bounds.bottom;
        int top = bounds.top;
        float angle = this.rotation;
        // Counter-clockwise drawing uses 360 minus the angle, and the pivot uses integer halves;
        // for example, bounds from 0 to 101 pivot at 50.
        canvas.rotate(!clockwise ? 360.0F - angle : angle, (right - left) / 2 + left, (bottom - top) / 2 + top);
        super.draw(canvas);
        canvas.restoreToCount(iSave);
        // The flag keeps repeated draws from queuing more than one pending step.
        if (!scheduled) {
            scheduled = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + 20L);
        }
    }

    @Override
    public final void run() {
        // With a period of 1000 ms, each step adds 7.2 degrees, truncated to 7.
        scheduled = false;
        // advance by the share of a full turn that fits into one 20 ms frame
        rotation += (float) (int) (20.0F / rotationPeriod * 360.0F);
        invalidateSelf();
    }

    public SpinnerDrawable(Drawable drawable) {
        super(drawable);
    }
}
