/*
 * Yields the first value before a fixed threshold and the second from then on, and velocity is
 * always the third argument.
 */
package talnolor;

public final class FixedThreshold<V extends SmoothValueBuffer> implements DurationProvider<V> {
    public final int thresholdSeconds;

    public FixedThreshold(int i) {
        this.thresholdSeconds = i;
    }

    @Override
    public final int getFps() {
        return 0;
    }

    @Override
    public final int getFrameCount() {
        return this.thresholdSeconds;
    }

    @Override
    public final V getValueFromNanos(long j, V v, V v2, V v3) {
        // The threshold is scaled by 1,000,000 ns, so it counts milliseconds. With 5, j =
        // 4,999,999 returns v and j = 5,000,000 returns v2.
        if (j < ((long) this.thresholdSeconds) * 1000000) {
            return v;
        }
        return v2;
    }

    @Override
    public final V getVelocityFromNanos(long j, V v, V v2, V v3) {
        return v3;
    }
}
