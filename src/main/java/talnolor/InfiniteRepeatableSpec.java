/*
 * Animation spec that repeats a wrapped duration-based spec without end, either restarting each
 * iteration or playing every other iteration backwards. getPlayTimeNanos adds the start offset to
 * the play time and folds the sum into a position within one iteration. Value and velocity queries
 * pass that position to the wrapped spec, along with a velocity chosen by computeReversedValue.
 */
package talnolor;

public final class InfiniteRepeatableSpec<V extends SmoothValueBuffer> implements VectorizedFiniteSpec<V> {
    public final DurationProvider<V> animationSpec;
    public final RepeatMode repeatMode;

    /**
     * Length of one iteration in nanoseconds. getPlayTimeNanos divides by it, so a zero value
     * throws ArithmeticException for any positive total play time.
     */
    public final long durationNanos;

    // Play time offset
    public final long startDelayNanos;

    public InfiniteRepeatableSpec(DurationProvider animationSpec, RepeatMode repeatMode, long startDelayMillis) {
        this.animationSpec = animationSpec;
        this.repeatMode = repeatMode;

        long oneIterationDuration = animationSpec.getFrameCount() + animationSpec.getFps();
        // Converts milliseconds to nanoseconds by multiplying by 1,000,000.
        this.durationNanos = oneIterationDuration * 1000 * 1000;

        this.startDelayNanos = startDelayMillis * 1000 * 1000;
    }

    @Override
    public final boolean isInfinite() {
        return true;
    }

    @Override
    public final long getDurationNanos(V initialValue, V targetValue, V initialVelocity) {
        // Returns Long.MAX_VALUE whatever the arguments, so callers treat the animation as never
        // finishing.
        return Long.MAX_VALUE;
    }

    @Override
    public final V getValueAt(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        long playTime = getPlayTimeNanos(playTimeNanos);
        V adjustedTargetVector = computeReversedValue(playTimeNanos, initialValue, initialVelocity, targetValue);
        return animationSpec.getValueAt(playTime, initialValue, targetValue, adjustedTargetVector);
    }

    @Override
    public final V getVelocityAt(long playTimeNanos, V initialValue, V targetValue, V initialVelocity) {
        long playTime = getPlayTimeNanos(playTimeNanos);
        V adjustedTargetVector = computeReversedValue(playTimeNanos, initialValue, initialVelocity, targetValue);
        return animationSpec.getVelocityAt(playTime, initialValue, targetValue, adjustedTargetVector);
    }

    public final long getPlayTimeNanos(long playTime) {
        // Any time at or before the point where play time plus offset reaches zero maps to the
        // start of the first iteration.
        if (playTime + startDelayNanos <= 0) {
            return 0;
        }

        long totalPlayTime = playTime + startDelayNanos;
        long numIterations = totalPlayTime / durationNanos;

        // Example with durationNanos 1000: a total of 2500 gives 2 full iterations (even), so the
        // position is 500. A total of 1500 gives 1 iteration; in Restart mode the position is also
        // 500, but in the other mode it is 2*1000-1500 = 500 counted back from the end.
        if (repeatMode == RepeatMode.Restart || (numIterations % 2 == 0L)) {
            return totalPlayTime - numIterations * durationNanos;
        } else {
            return (numIterations + 1) * durationNanos - totalPlayTime;
        }
    }

    public final V computeReversedValue(
            long playTimeNanos,
            V initialValue,
            V initialVelocity,
            V targetVector
    ) {
        // Once play time plus offset passes the first iteration, the wrapped spec's velocity at
        // the end of one iteration (durationNanos minus the offset) is passed on. Before that, the
        // caller's initial velocity is passed through unchanged.
        if (playTimeNanos + startDelayNanos > durationNanos) {
            return animationSpec.getVelocityAt(durationNanos - startDelayNanos, initialValue, targetVector, initialVelocity);
        } else {
            return initialVelocity;
        }
    }
}
