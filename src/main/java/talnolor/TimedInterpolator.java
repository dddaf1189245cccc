/*
 * Eases a value from start to end over count milliseconds, starting after delay milliseconds. The
 * times are held in nanoseconds, multiplied by 1,000,000, matching getDurationNanos and the 1 ms
 * derivative step.
 */
package talnolor;

public final class TimedInterpolator implements Point3 {

    public final int count;
    public final FloatConverter easing;

    public final long durationUs;
    public final long delayUs;

    public TimedInterpolator(int count, int delay, FloatConverter easing) {
        this.count = count;
        this.easing = easing;
        durationUs = count * 1000000L;
        delayUs = delay * 1000000L;
    }

    @Override
    public final float interpolate(long t, float start, float end, float current) {
        long time = t - delayUs;
        if (time < 0) {
            time = 0;
        }
        if (time > durationUs) {
            time = durationUs;
        }

        // A count of 0 means zero duration, so the fraction is 1 and the value jumps to end
        // without dividing by zero. Example: with count 200 and delay 100, t = 150,000,000 gives
        // time 50,000,000 and fraction 0.25.
        float iTime = count == 0 ? 1f : (float) time / (float) durationUs;

        float easingIterator = easing.convert(iTime);
        // Linear blend by the eased fraction: 0 yields start, and 1 yields end.
        return easingIterator * end + ((1 - easingIterator) * start);
    }

    @Override
    public final float derivative(long t, float start, float end, float current) {
        long time = t - delayUs;
        if (time < 0) {
            time = 0;
        }
        if (time > durationUs) {
            time = durationUs;
        }

        // Before any time has elapsed, the passed-in current value is returned unchanged.
        if (time == 0) {
            return current;
        }

        long dt = 1000000; // 1 ms
        // Backward difference over 1 ms. delayUs is added back because interpolate subtracts it
        // again, and multiplying the per-millisecond change by 1000 gives a per-second rate.
        final float before = interpolate(time + delayUs - dt, start, end, current);
        final float after = interpolate(time + delayUs, start, end, current);
        return 1000f * (after - before); //* 1000 because its the value for one second
    }

    @Override
    public final long getDurationNanos(float start, float end, float current) {
        // Total runtime is the delay plus the easing time; count 200 with delay 100 gives
        // 300,000,000.
        return durationUs + delayUs;
    }

}
