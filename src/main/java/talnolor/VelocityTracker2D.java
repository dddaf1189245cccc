/*
 * Tracks a pointer's latest position and its velocity, in units per millisecond, measured from the
 * previous sample. Each new sample also reports whether it counts as a change.
 */
package talnolor;

import android.os.SystemClock;

public final class VelocityTracker2D {
    public int lastX = Integer.MIN_VALUE;
    public int lastY = Integer.MIN_VALUE;
    /**
     * -11 places the first sample more than 10 ms after the last one, so the first call always
     * returns true.
     */
    public long lastTimeMillis = -11;
    public float velocityX;
    public float velocityY;

    public final boolean addPosition(int i, int i2) {
        long uptimeMillis = SystemClock.uptimeMillis();
        boolean z = true;
        // A repeat of the same point within 10 ms returns false, but it still updates the velocity
        // and the stored time and position.
        if (uptimeMillis - this.lastTimeMillis <= 10 && this.lastX == i && this.lastY == i2) {
            z = false;
        }
        // Two samples in the same millisecond keep the previous velocity instead of dividing by
        // zero.
        if (uptimeMillis - this.lastTimeMillis != 0) {
            this.velocityX = ((float) (i - this.lastX)) / ((float) (uptimeMillis - this.lastTimeMillis));
            this.velocityY = ((float) (i2 - this.lastY)) / ((float) (uptimeMillis - this.lastTimeMillis));
        }
        this.lastTimeMillis = uptimeMillis;
        this.lastX = i;
        this.lastY = i2;
        return z;
    }
}
