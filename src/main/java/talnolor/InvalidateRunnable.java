/*
 * A runnable that makes the wave drawable invalidate itself, so running or posting it leads to a
 * redraw.
 */
package talnolor;

public final class InvalidateRunnable implements Runnable {
    public final WaveDrawable target;

    public InvalidateRunnable(WaveDrawable waveDrawable) {
        this.target = waveDrawable;
    }

    @Override
    public final void run() {
        target.invalidateSelf();
    }
}
